/*
 * Turns a list of CommonModel items into RecyclerView rows. onCreateViewHolder inflates a
 * news_list_item view, ViewHolder looks up its three TextViews once per view, and onBindViewHolder
 * copies one item's priority, text and date into them whenever a view is bound to a position. The
 * list is kept as passed, so getItemCount reports its size at each call.
 */
package com.garsavo.apps.rain.chennai;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class RecyclerviewAdaptor extends RecyclerView.Adapter<RecyclerviewAdaptor.ViewHolder> {

    private ArrayList<CommonModel> list;
    private Context context;

    public RecyclerviewAdaptor(ArrayList<CommonModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView priority;
        TextView long_text;
        TextView date_updated;

        public ViewHolder(View view) {
            super(view);
            priority = view.findViewById(R.id.priority);
            long_text = view.findViewById(R.id.long_text);
            date_updated = view.findViewById(R.id.date_updated);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params while leaving
        // RecyclerView to attach the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.news_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommonModel commonModel = list.get(position);
        holder.priority.setText(commonModel.getPriority());
        holder.long_text.setText(commonModel.getLong_text());
        holder.date_updated.setText(commonModel.getDate_updated());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
