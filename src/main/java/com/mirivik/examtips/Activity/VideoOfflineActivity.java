/*
 * Lists the videos saved for offline viewing, which it reads through SQLiteVideoOffline, in a
 * vertical RecyclerView, or shows an empty-state layout when there are none. A tapped row opens
 * VideoOfflinePlayerActivity if its file is still in the app's "rVid" folder on external storage;
 * otherwise the user is asked whether to drop the stale record. Deleting a row asks for
 * confirmation, then removes the file, the database row by id and the adapter row by position. The
 * database helper must exist before init_component runs, and the adapter field is set only when at
 * least one row was loaded.
 */
package com.mirivik.examtips.Activity;

import Common.AppDialog;

import Model.GetSetVideoOffline;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterVideoOffline;
import com.mirivik.examtips.Dialog.DialogYesNo;
import com.mirivik.examtips.R;
import com.mirivik.examtips.SQLite.SQLiteVideoOffline;

import java.io.File;
import java.util.ArrayList;

public class VideoOfflineActivity extends AppBaseActivity {

    private TextView common_backonly_title;
    private RecyclerView act_vo_download_rv;
    private RelativeLayout act_vo_empty;
    /**
     * Stays null when no rows were loaded; the delete callbacks use it without a check, which
     * holds because they are only reached from rows of this adapter.
     */
    private AdapterVideoOffline adapterVideoOffline;
    private ArrayList<GetSetVideoOffline> getSetVideoOfflines;
    AppDialog appDialog;
    private SQLiteVideoOffline sqLiteVideoOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status-bar colouring exists from API 21 (Lollipop), and setStatusBarColor only takes
        // effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.White));
        }
        setContentView(R.layout.activity_video_offline);

        // Both helpers are created before init_component because it reads sqLiteVideoOffline to
        // fill the list.
        appDialog = new AppDialog(this);
        sqLiteVideoOffline = new SQLiteVideoOffline(this);
        try {
            init_component();
            init_events();
        } catch (Exception e) {
            // Any setup failure is reported under the tag "Offline" instead of crashing;
            // String.valueOf turns a null message into the text "null" so trim() cannot throw.
            ErrorReport("Offline", String.valueOf(e.getMessage()).trim());
        }

    }

    private void init_component() {
        common_backonly_title = (TextView) findViewById(R.id.common_backonly_title);
        act_vo_download_rv = (RecyclerView) findViewById(R.id.act_vo_download_rv);
        act_vo_empty = (RelativeLayout) findViewById(R.id.act_vo_empty);
        common_backonly_title.setText(getString(R.string.str_my_videos));
        getSetVideoOfflines = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        act_vo_download_rv.setLayoutManager(linearLayoutManager);
        act_vo_download_rv.setItemAnimator(new DefaultItemAnimator());
        if (sqLiteVideoOffline != null) {
            // Replaces the empty list created above with the stored rows.
            getSetVideoOfflines = sqLiteVideoOffline.getAllVideo();
            // With zero rows no adapter is created and the empty layout is shown instead.
            if (getSetVideoOfflines.size() > 0) {
                adapterVideoOffline = new AdapterVideoOffline(this, getSetVideoOfflines, new AdapterVideoOffline.DeleteListener() {
                    @Override
                    public void onItemClick(GetSetVideoOffline item, int pos) {
                        DeleteData(item, pos);
                    }
                }, new AdapterVideoOffline.PlayListener() {
                    @Override
                    public void onItemClick(GetSetVideoOffline item, int pos) {
                        String filename = item.getFilename();
                        try {
                            File destFile = getOutputMediaFile(filename);
                            // A missing file sends the row to DeleteMissing rather than opening a
                            // player that has nothing to play.
                            if (destFile.exists()) {
                                Intent intent = new Intent(VideoOfflineActivity.this, VideoOfflinePlayerActivity.class);
                                Bundle b = new Bundle();
                                // The whole row object travels to the player as a Serializable
                                // extra under the key "VideoData".
                                b.putSerializable("VideoData", item);
                                intent.putExtras(b);
                                startActivity(intent);
                            } else {
                                // File is gone from storage: offer to remove the stale entry
                                DeleteMissing(item, pos);
                            }
                        } catch (Exception ignore) {
                        }
                    }
                });
                act_vo_download_rv.setAdapter(adapterVideoOffline);
            } else {
                ShowEmpty();
            }
        } else {
            ShowEmpty();
        }
    }

    /**
     * Switches the screen from the list to the empty-state layout.
     */
    private void ShowEmpty() {
        act_vo_empty.setVisibility(View.VISIBLE);
        act_vo_download_rv.setVisibility(View.GONE);
    }

    /**
     * The row's filename and id are captured now, so the dialog's callbacks act on this row even
     * though they run later.
     */
    private void DeleteData(GetSetVideoOffline offline, final int pos) {
        final String file = offline.getFilename();
        final int id = offline.getId();

        final DialogYesNo dialogYesNo = new DialogYesNo(this);
        dialogYesNo.setMesssge(getResources().getString(R.string.str_video_delete));
        dialogYesNo.setPositveButton("Yes", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogYesNo.cancel();
                // The database row and list entry are removed only when DeleteFile reports true,
                // so an exception while resolving or deleting the file leaves everything in place.
                boolean deleted = DeleteFile(file);
                if (deleted) {
                    sqLiteVideoOffline.DeleteData(id);
                    // pos is the adapter position captured when the row was tapped.
                    adapterVideoOffline.delete(pos);
                    // Removing the last row, e.g. going from 1 item to 0, switches to the empty
                    // layout.
                    if (adapterVideoOffline.getItemCount() <= 0) {
                        ShowEmpty();
                    }
                }
            }
        });
        dialogYesNo.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogYesNo.cancel();
            }
        });
        dialogYesNo.show();
    }

    /**
     * Same confirmation flow as DeleteData, but only the database row and list entry are removed,
     * since the file is already absent.
     */
    private void DeleteMissing(GetSetVideoOffline offline, final int pos) {
        final String file = offline.getFilename();
        final int id = offline.getId();
        final DialogYesNo dialogYesNo = new DialogYesNo(this);
        dialogYesNo.setMesssge(getResources().getString(R.string.str_video_delete_missing));
        dialogYesNo.setPositveButton("Yes", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogYesNo.cancel();
                sqLiteVideoOffline.DeleteData(id);
                adapterVideoOffline.delete(pos);
                if (adapterVideoOffline.getItemCount() <= 0) {
                    ShowEmpty();
                }
            }
        });
        dialogYesNo.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogYesNo.cancel();
            }
        });
        dialogYesNo.show();
    }

    /**
     * Returns true whenever no exception occurs, whether or not the file existed; if
     * getOutputMediaFile returns null, the exists() call throws and the result is false.
     */
    private boolean DeleteFile(String filename) {
        try {
            File destFile = getOutputMediaFile(filename);
            if (destFile.exists())
                destFile.delete();
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    private File getOutputMediaFile(String filename) {
        // For package com.mirivik.examtips this yields <external
        // storage>/Android/data/com.mirivik.examtips/rVid/<filename>.
        String file_path = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/rVid";
        File dir = new File(file_path);
        // Creates the rVid folder on first use; if mkdirs fails the method returns null.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return null;
            }
        }
        // The stored filename is appended unchanged, with no extension added.
        return new File(dir.getPath() + File.separator + filename);
    }

    private void init_events() {

    }
}
