/*
 * Binds the static IgnorList.ignoredApps list to rows showing each app's icon and label. Tapping a
 * row's delete image removes that app from both the list and the ignore-list table. The adapter
 * keeps no copy of the data, so the list, getItemCount and notifyItemRemoved must stay in step.
 * The Context passed in must be an IgnorList, because the delete handler casts it to reach its db
 * field.
 */
package com.miberel.temperature.master.cooler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class IgnorList_Adaptor extends RecyclerView.Adapter<IgnorList_Adaptor.MyViewHolder> {

    LayoutInflater mInflator;
    Context context;

    IgnorList_Adaptor(Context context) {
        this.context = context;
        mInflator = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =mInflator.inflate(R.layout.ignorlist_item, null);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
            holder. appIcon.setBackgroundDrawable(IgnorList.ignoredApps.get(position).getIcon());
            holder.title.setText(IgnorList.ignoredApps.get(position).getLabel());
    }

    @Override
    public int getItemCount() {
        return IgnorList.ignoredApps.size();
    }

    class MyViewHolder extends  RecyclerView.ViewHolder{
        TextView title;
        ImageView appIcon;
        ImageView DeletChk;
        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.ignorTitleTxt);
            DeletChk = (ImageView) itemView.findViewById(R.id.ignorDeletImg);
            appIcon = (ImageView) itemView.findViewById(R.id.appIconList);

            DeletChk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the row is detached or a change
                    // is pending; returning early then avoids removing the wrong index.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION)
                        return;
                    ((IgnorList) context).db.deletePak(IgnorList.ignoredApps.remove(position).getPak());
                    notifyItemRemoved(position);
                }
            });
            title.setTypeface(AppAnaylatics.RobotoLight);}
    }
}
