/*
 * Draws a paged bar chart of per-day points. Entries handed in through InitData are shown five at
 * a time in two side-by-side horizontal lists, one of bars and one of day labels, both given the
 * same page list so they line up. Bar heights are pixel values worked out from the heights of the
 * scale rows in the layout, read once in onCreateView. The previous and next buttons share
 * last_index, the index of the last entry on screen, and each click builds a fresh page list and
 * fresh adapters rather than updating the old ones. InitData must run before the view is created.
 */
package com.mirivik.examtips.Fragment;

import Common.LinearLayoutManagerNoSwipeHorizontal;
import Common.SnapHelperFirstSlider;
import Common.Utilities;

import Model.GetSetGraphReport;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.examtips.Adapter.AdapterGraphReportDays;
import com.mirivik.examtips.Adapter.AdapterGraphReportProgress;
import com.mirivik.examtips.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentGraphReport extends Fragment {
    private Context context;
    /**
     * Full list of entries as passed to InitData, kept by reference; every page is built from it
     * by index.
     */
    ArrayList<GetSetGraphReport> barchartStarsArrayList;
    private RecyclerView frag_graph_report_data_rv,frag_graph_report_days_rv;
    RecyclerView.LayoutManager lm,lm2;
    private AdapterGraphReportProgress adapterGraphReportProgress;
    private AdapterGraphReportDays adapterGraphReportDays;
    private TextView tv_fgr_twenty,
            tv_fgr_fifty,
            tv_fgr_seventy,
            tv_fgr_sixty,
            tv_fgr_eighty,
            tv_fgr_fourty,
            tv_fgr_ninty,
            tv_fgr_thirty,
            tv_fgr_hun,
            tv_fgr_ten;

    private View tv_fgr_zero;
    private CardView frag_graph_report_star_block;

    private TextView frag_graph_report_total_stars;
    private ImageView frag_graph_report_previous,frag_graph_report_next;

    /**
     * Pixel height of the whole scale, the sum of the eleven scale rows; bars above 10 points get
     * this height.
     */
    private int MAX_PROGRESS=0;
    /**
     * Pixel height of one scale row, used as the height of one point.
     */
    private int SINGLE_PROGRESS=0;
    private int MAX_STARS =0;
    /**
     * Number of entries in the full list, not a number of pages; the paging code compares it with
     * the page size of five.
     */
    private int total_pages=0;
    private int active_page=0;
    /**
     * Index in the full list of the last entry on screen. It is 4 after the first page of a list
     * longer than five, and stays 0 while the whole list fits on one page.
     */
    private int last_index=0;



    /**
     * Stores the list and the star total for onCreateView. It must be called before the view is
     * created, because onCreateView reads the list's size without a null check.
     */
    public void InitData(Context con,ArrayList<GetSetGraphReport> barchartstars,int max_stars){
        context=con;
        barchartStarsArrayList=barchartstars;
        MAX_STARS=max_stars;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_graph_report, container, false);


        frag_graph_report_data_rv=(RecyclerView)v.findViewById(R.id.frag_graph_report_data_rv);
        frag_graph_report_days_rv=(RecyclerView)v.findViewById(R.id.frag_graph_report_days_rv);



        frag_graph_report_star_block=(CardView)v.findViewById(R.id.frag_graph_report_star_block);
        frag_graph_report_total_stars=(TextView)v.findViewById(R.id.frag_graph_report_total_stars);
        frag_graph_report_previous=(ImageView)v.findViewById(R.id.frag_graph_report_previous);
        frag_graph_report_next=(ImageView)v.findViewById(R.id.frag_graph_report_next);



        // Each list gets its own layout manager and snap helper instance, since a layout manager
        // serves one RecyclerView at a time.
        lm=new LinearLayoutManagerNoSwipeHorizontal(getActivity(),LinearLayoutManagerNoSwipeHorizontal.HORIZONTAL,false);

        frag_graph_report_data_rv.setItemAnimator(new DefaultItemAnimator());
        frag_graph_report_data_rv.setLayoutManager(lm);


        SnapHelperFirstSlider snapHelper = new SnapHelperFirstSlider();
        snapHelper.attachToRecyclerView(frag_graph_report_data_rv);


        lm2=new LinearLayoutManagerNoSwipeHorizontal(getActivity(),LinearLayoutManagerNoSwipeHorizontal.HORIZONTAL,false);

        frag_graph_report_days_rv.setLayoutManager(lm2);
        frag_graph_report_days_rv.setItemAnimator(new DefaultItemAnimator());


        SnapHelperFirstSlider snapHelper1 = new SnapHelperFirstSlider();
        snapHelper1.attachToRecyclerView(frag_graph_report_days_rv);

        tv_fgr_twenty=(TextView)v.findViewById(R.id.tv_fgr_twenty);
        tv_fgr_fifty=(TextView)v.findViewById(R.id.tv_fgr_fifty);
        tv_fgr_seventy=(TextView)v.findViewById(R.id.tv_fgr_seventy);
        tv_fgr_sixty=(TextView)v.findViewById(R.id.tv_fgr_sixty);
        tv_fgr_eighty=(TextView)v.findViewById(R.id.tv_fgr_eighty);
        tv_fgr_fourty=(TextView)v.findViewById(R.id.tv_fgr_fourty);
        tv_fgr_ninty=(TextView)v.findViewById(R.id.tv_fgr_ninty);
        tv_fgr_thirty=(TextView)v.findViewById(R.id.tv_fgr_thirty);
        tv_fgr_hun=(TextView)v.findViewById(R.id.tv_fgr_hun);
        tv_fgr_ten=(TextView)v.findViewById(R.id.tv_fgr_ten);
        tv_fgr_zero=(View)v.findViewById(R.id.tv_fgr_zero);

        // Full chart height is the sum of all scale rows; one row is one point step.
        MAX_PROGRESS=tv_fgr_hun.getLayoutParams().height+
                tv_fgr_ninty.getLayoutParams().height+
                tv_fgr_eighty.getLayoutParams().height+
                tv_fgr_seventy.getLayoutParams().height+
                tv_fgr_sixty.getLayoutParams().height+
                tv_fgr_fifty.getLayoutParams().height+
                tv_fgr_fourty.getLayoutParams().height+
                tv_fgr_thirty.getLayoutParams().height+
                tv_fgr_twenty.getLayoutParams().height+
                tv_fgr_ten.getLayoutParams().height+
                tv_fgr_zero.getLayoutParams().height;
        // Heights come from the layout params, not from measuring, so the scale rows need fixed
        // heights. Example: if every row is 30 px, MAX_PROGRESS is 330 and SINGLE_PROGRESS is 30,
        // so a bar of 4 points is 120 px tall.
        SINGLE_PROGRESS=tv_fgr_hun.getLayoutParams().height;


        // The star card is hidden when the total is zero or less.
        if (MAX_STARS>0){
            frag_graph_report_total_stars.setText(getString(R.string.str_total_star)+": "+Utilities.StringInt(MAX_STARS));
            frag_graph_report_star_block.setVisibility(View.VISIBLE);
        }else{
            frag_graph_report_star_block.setVisibility(View.GONE);
        }


        // With an empty list no adapter is set, both lists stay empty and total_pages stays 0.
        if (barchartStarsArrayList.size()>0){

            ArrayList<GetSetGraphReport> init_barchartStarsArrayList=new ArrayList<>();

            total_pages=barchartStarsArrayList.size();
            // More than five entries shows the first five, leaves last_index at 4 for next and
            // disables previous on this first page. Otherwise every entry fits, and both buttons
            // are disabled.
            if (total_pages>5){
                for(int i=0;i<5;i++){
                    // Each shown entry is a new object whose fourth value is the bar's pixel
                    // height from getPercentLevel, so the entries in the full list keep their raw
                    // points.
                    init_barchartStarsArrayList.add(new GetSetGraphReport(
                            barchartStarsArrayList.get(i).getDayNo(),
                            barchartStarsArrayList.get(i).getStar(),
                            barchartStarsArrayList.get(i).getActiveDay(),
                            getPercentLevel(SINGLE_PROGRESS,MAX_PROGRESS,barchartStarsArrayList.get(i).getPointDouble())
                    ));
                    last_index=i;
                }
                frag_graph_report_previous.setEnabled(false);
            }else{
                for(int i=0;i<total_pages;i++){
                    init_barchartStarsArrayList.add(new GetSetGraphReport(
                            barchartStarsArrayList.get(i).getDayNo(),
                            barchartStarsArrayList.get(i).getStar(),
                            barchartStarsArrayList.get(i).getActiveDay(),
                            getPercentLevel(SINGLE_PROGRESS,MAX_PROGRESS,barchartStarsArrayList.get(i).getPointDouble())
                    ));
                }
                frag_graph_report_previous.setEnabled(false);
                frag_graph_report_next.setEnabled(false);
            }

            // Both adapters get the same list so each bar sits above its own day label.
            adapterGraphReportProgress=new AdapterGraphReportProgress(getActivity(),init_barchartStarsArrayList);
            frag_graph_report_data_rv.setAdapter(adapterGraphReportProgress);

            adapterGraphReportDays=new AdapterGraphReportDays(getActivity(),init_barchartStarsArrayList);
            frag_graph_report_days_rv.setAdapter(adapterGraphReportDays);

        }




        // Any exception while setting the listeners is swallowed and the view is still returned.
        try{
            frag_graph_report_previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Going back always leaves at least one page after the one shown, so next is
                    // turned back on first.
                    frag_graph_report_next.setEnabled(true);
                    // Takes the five indexes of the page before the one on screen, collected from
                    // high to low, and leaves last_index at the highest of them. Example:
                    // last_index 11 shows 5 to 9 and leaves last_index at 9.
                    if (total_pages>5 && last_index>4){
                        ArrayList<GetSetGraphReport> back_barchartStarsArrayList=new ArrayList<>();
                        List<Integer> back_values = new ArrayList<>();
                        // Drops to the last index of the page before the current one: 9 becomes 4,
                        // 11 becomes 9 and 14 becomes 9.
                        last_index=last_index-last_index%5-1;
                        int page_last=last_index;
                        for(int i=0;i<5;i++){
                            if (last_index>=0){
                                back_values.add(last_index);
                            }else{
                                last_index=4;
                            }
                            last_index-=1;
                        }
                        // The loop moves last_index down, so it is reset to the page's last index
                        // for the next click.
                        last_index=page_last;

                        back_barchartStarsArrayList.clear();
                        // Indexes were collected from high to low; sorting puts the page back in
                        // day order.
                        Collections.sort(back_values);

                        for (Integer back_value : back_values) {

                            back_barchartStarsArrayList.add(new GetSetGraphReport(
                                    barchartStarsArrayList.get(back_value).getDayNo(),
                                    barchartStarsArrayList.get(back_value).getStar(),
                                    barchartStarsArrayList.get(back_value).getActiveDay(),
                                    getPercentLevel(SINGLE_PROGRESS,MAX_PROGRESS,barchartStarsArrayList.get(back_value).getPointDouble())
                            ));

                        }
                        // Fresh adapters replace the old ones instead of updating them in place.
                        adapterGraphReportProgress=new AdapterGraphReportProgress(getActivity(),back_barchartStarsArrayList);
                        frag_graph_report_data_rv.setAdapter(adapterGraphReportProgress);

                        adapterGraphReportDays=new AdapterGraphReportDays(getActivity(),back_barchartStarsArrayList);
                        frag_graph_report_days_rv.setAdapter(adapterGraphReportDays);
                    }else if (last_index<5){
                        // Back to the first page.
                        ArrayList<GetSetGraphReport> back_barchartStarsArrayList=new ArrayList<>();

                        List<Integer> back_values = new ArrayList<>();

                        // Previous is enabled only by next, and next does so only with more than
                        // five entries, so indexes 0 to 4 exist here. last_index is set to 4 so
                        // the following next starts right after this page.
                        back_values.add(0+4);
                        back_values.add(0+3);
                        back_values.add(0+2);
                        back_values.add(0+1);
                        back_values.add(0);
                        last_index=4;
                        Collections.sort(back_values);
                        for (Integer back_value : back_values) {
                            back_barchartStarsArrayList.add(new GetSetGraphReport(
                                    barchartStarsArrayList.get(back_value).getDayNo(),
                                    barchartStarsArrayList.get(back_value).getStar(),
                                    barchartStarsArrayList.get(back_value).getActiveDay(),
                                    getPercentLevel(SINGLE_PROGRESS,MAX_PROGRESS,barchartStarsArrayList.get(back_value).getPointDouble())
                            ));

                        }

                        adapterGraphReportProgress=new AdapterGraphReportProgress(getActivity(),back_barchartStarsArrayList);
                        frag_graph_report_data_rv.setAdapter(adapterGraphReportProgress);

                        adapterGraphReportDays=new AdapterGraphReportDays(getActivity(),back_barchartStarsArrayList);
                        frag_graph_report_days_rv.setAdapter(adapterGraphReportDays);

                    }
                }
            });

            frag_graph_report_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ArrayList<GetSetGraphReport> back_barchartStarsArrayList=new ArrayList<>();
                    // Next only pages when there are more than five entries; with five or fewer
                    // the click does nothing.
                    if (total_pages>5){

                        // Next resumes after the last index on screen and takes up to five entries
                        // from there. With 12 entries and last_index 4 it shows 5 to 9. With
                        // last_index 9 the end is clamped to 12 and it shows 10 to 11.
                        int start_index=last_index+1;
                        int end_index=start_index+5;
                        if (end_index>total_pages){
                            end_index=total_pages;
                        }

                        for(int i=start_index;i<end_index;i++){

                            back_barchartStarsArrayList.add(new GetSetGraphReport(
                                    barchartStarsArrayList.get(i).getDayNo(),
                                    barchartStarsArrayList.get(i).getStar(),
                                    barchartStarsArrayList.get(i).getActiveDay(),
                                    getPercentLevel(SINGLE_PROGRESS,MAX_PROGRESS,barchartStarsArrayList.get(i).getPointDouble())
                            ));

                            // last_index follows the loop, so after the page it is the last index
                            // shown.
                            last_index=i;
                        }


                        adapterGraphReportProgress=new AdapterGraphReportProgress(getActivity(),back_barchartStarsArrayList);
                        frag_graph_report_data_rv.setAdapter(adapterGraphReportProgress);

                        adapterGraphReportDays=new AdapterGraphReportDays(getActivity(),back_barchartStarsArrayList);
                        frag_graph_report_days_rv.setAdapter(adapterGraphReportDays);


                        // Previous is enabled once a later page is on screen. Next stays on only
                        // while entries remain past end_index.
                        frag_graph_report_previous.setEnabled(true);
                        frag_graph_report_next.setEnabled(end_index<total_pages);

                    }
                }
            });
        }catch (Exception e){

        }

        return v;
    }

    // Bar height: one step per point, full height above 10 points.
    private int getPercentLevel(int single_progress,int max_progress,double pointNum) {
        int total_percentage=0;
        int temp_percent=0;
        if(pointNum>10){
            temp_percent=max_progress;
        }else{
            // Math.round gives a long, which Utilities.IntLong turns into an int. Example:
            // single_progress 30 and 2.5 points gives 75. Exactly 10 points gives 300, still below
            // the 330 full height of eleven 30 px rows, and any value above 10 jumps to that full
            // height.
            temp_percent=Utilities.IntLong(Math.round(single_progress*pointNum));
        }
        total_percentage+=temp_percent;

        return total_percentage;
    }

    /**
     * Whole-number version of the same rule without rounding. The product is computed first and
     * then replaced by max_progress above 10 points.
     */
    private int getPercentLevel(int single_progress,int max_progress,int pointNum) {
        int total_percentage=0;
        int temp_percent=0;
        temp_percent=single_progress*pointNum;
        if(pointNum>10){
            temp_percent=max_progress;
        }
        total_percentage+=temp_percent;

        return total_percentage;
    }

}
