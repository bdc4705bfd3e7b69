/*
 * Backs an expandable list from a list of group titles and a map from each title to its child
 * strings. Every group and child lookup goes through the title at the given group position, so
 * each title in titles needs an entry in children. Group rows use item_squad_title and child rows
 * use the platform's one-line list item, and both reuse a passed convertView.
 */
package com.syderen.android.CustomClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syderen.android.R;

import java.util.HashMap;
import java.util.List;

/**
 * Groups titled by titles, each with the children listed under its title in children: a team
 * and its squad on the match info screen.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> titles;
    private HashMap<String, List<String>> children;

    public ExpandableListAdapter(Context context, List<String> titles, HashMap<String, List<String>> children) {
        this.context = context;
        this.titles = titles;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child list is found by title, so a title with no entry in the map gives null here
        // and this call throws NullPointerException. Two groups with the same title share one
        // child list.
        return children.get(titles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(titles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds returns false: after the lists change,
        // the same id can name a different row.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (child 0 of every group gets id 0), so a child id alone
        // does not tell which group it belongs to.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the list adds the row itself. A
            // recycled convertView skips this step and only has its text reset.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_squad_title, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.listTitle)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
