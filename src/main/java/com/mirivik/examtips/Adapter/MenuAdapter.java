/*
 * Supplies rows for a list widget from GetSetPaidMenu entries, each shown as an icon and a title.
 * getView inflates layoutResID only when no recycled view is offered, and stores the views it
 * finds in a DrawerItemHolder set as the view's tag. On reuse it takes the holder back from the
 * tag, then fills it from the entry at that position.
 */
package com.mirivik.examtips.Adapter;

import Model.GetSetPaidMenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirivik.examtips.R;

import java.util.List;

public class MenuAdapter extends ArrayAdapter<GetSetPaidMenu> {

    // ================================================================= 
    // Declaration
    //=================================================================
    Context context;
    List<GetSetPaidMenu> drawerItemList;
    
    int layoutResID;
    // ================================================================= 
    // Constructor
    //=================================================================
    public MenuAdapter(Context context, int layoutResourceID, List<GetSetPaidMenu> listItems) {
        super(context, layoutResourceID, listItems);
        this.context = context;
        
        this.drawerItemList = listItems;
        this.layoutResID = layoutResourceID;
    }

    // ================================================================= 
    // ArrayAdapter methods
    //=================================================================
    @Override 
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItemHolder drawerHolder;
        View view = convertView;

        // The context must be an Activity, or the cast below throws, and the layout must contain
        // both mi_text and mi_icon.
        if (view == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new DrawerItemHolder();

            view = inflater.inflate(layoutResID, parent, false);
            drawerHolder.ItemName = (TextView) view.findViewById(R.id.mi_text);
            drawerHolder.icon = (ImageView) view.findViewById(R.id.mi_icon);

            view.setTag(drawerHolder);

        } else {
            // A recycled view is one this method returned before, so its tag holds the
            // DrawerItemHolder set when it was inflated.
            drawerHolder = (DrawerItemHolder) view.getTag();
        }
        GetSetPaidMenu menu = drawerItemList.get(position);

        // getMenuIcon must return a drawable resource id, which is resolved through the row's
        // resources.
        drawerHolder.icon.setImageDrawable(view.getResources().getDrawable(menu.getMenuIcon()));
        drawerHolder.ItemName.setText(menu.getMenuTitle());

        return view;
    } 

    // ================================================================= 
    // DrawerItemHolder class
    //=================================================================
    private static class DrawerItemHolder {
        TextView ItemName;
        ImageView icon;

    }
}
