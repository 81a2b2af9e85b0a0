/*
 * Fills each row of a RecyclerView from the static list MainActivity.runningList, showing an app's
 * label, formatted size and icon, plus a check box whose state is written back into the list item.
 * onBindViewHolder also compares the item's size with total device RAM, which getTotalMemory reads
 * from /proc/meminfo, and shows one to five bar images according to that share. It then tints the
 * size text from the "ColorSelection" preference. The list is read directly on every bind and by
 * getItemCount, so the adapter holds no copy of its own.
 */
package com.miberel.temperature.master.cooler;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class  Running_Adaptor extends RecyclerView.Adapter<Running_Adaptor.MyViewHolder>
{
    Context context;
    LayoutInflater mInflator;
    int pos=0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public Running_Adaptor(Context context)
    {
        this.context=context;
        mInflator = LayoutInflater.from(context);
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int Position)
    {
        // Inflated without a parent, so layout_ attributes on the row's root element are not
        // resolved against the RecyclerView.
        View view= mInflator.inflate(R.layout.running_item,null);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        holder.title.setText(MainActivity.runningList.get(position).getLabel());
        holder.appSize.setText(""+Utills.formatSize(MainActivity.runningList.get(position).getSize()));
        holder.icon.setImageDrawable(MainActivity.runningList.get(position).getIcon());
        // The checked state is reset from the model on every bind, because a recycled holder would
        // otherwise keep the previous row's tick.
        if(MainActivity.runningList.get(position).isChk())
            holder.chk.setChecked(true);
        else
            holder.chk.setChecked(false);
        // The listener is replaced on every bind and stores the new state in the item at the
        // position captured when this row was bound.
        holder.chk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.runningList.get(position).setChk(((CheckBox) v).isChecked());
            }
        });


        // The size is divided by 1024 below to get megabytes, the same unit getTotalMemory
        // returns, so the two can be compared.
        int totSiz=MainActivity.runningList.get(position).getSize();

        long totalRam=getTotalMemory();

        float sizeMb=totSiz/1024f;
        // Example: a size of 20480 gives 20 MB; with 2048 MB of total RAM this is 100 * 20 / 2048,
        // about 0.98 percent, which falls in the three-bar band below.
        float ramPercentage=(100*sizeMb)/totalRam;

        // The bands are up to 0.2 percent for one bar, 0.5 for two, 1 for three, 5 for four, and
        // anything above for five. INVISIBLE keeps the unused bar slots in the layout. If
        // getTotalMemory returns -1, the percentage is negative and only one bar shows.
        if(ramPercentage<=0.2)
        {
            holder.prog1.setVisibility(View.VISIBLE);
            holder.prog2.setVisibility(View.INVISIBLE);
            holder.prog3.setVisibility(View.INVISIBLE);
            holder.prog4.setVisibility(View.INVISIBLE);
            holder.prog5.setVisibility(View.INVISIBLE);
        }
        else if(ramPercentage<=0.5)
        {
            holder.prog1.setVisibility(View.VISIBLE);
            holder.prog2.setVisibility(View.VISIBLE);
            holder.prog3.setVisibility(View.INVISIBLE);
            holder.prog4.setVisibility(View.INVISIBLE);
            holder.prog5.setVisibility(View.INVISIBLE);
        }
        else if(ramPercentage<=1)
        {
            holder.prog1.setVisibility(View.VISIBLE);
            holder.prog2.setVisibility(View.VISIBLE);
            holder.prog3.setVisibility(View.VISIBLE);
            holder.prog4.setVisibility(View.INVISIBLE);
            holder.prog5.setVisibility(View.INVISIBLE);
        }
        else if(ramPercentage<=5)
        {
            holder.prog1.setVisibility(View.VISIBLE);
            holder.prog2.setVisibility(View.VISIBLE);
            holder.prog3.setVisibility(View.VISIBLE);
            holder.prog4.setVisibility(View.VISIBLE);
            holder.prog5.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.prog1.setVisibility(View.VISIBLE);
            holder.prog2.setVisibility(View.VISIBLE);
            holder.prog3.setVisibility(View.VISIBLE);
            holder.prog4.setVisibility(View.VISIBLE);
            holder.prog5.setVisibility(View.VISIBLE);
        }
        // Maps the stored theme name, "blue" when unset, to a text colour. "cayn" selects
        // R.color.cyan, and any unknown name falls back to colorPrimary.
        String colorForAppThem=pref.getString("ColorSelection","blue");
        if (!colorForAppThem.equals("") && colorForAppThem!=null)
        {
            if(colorForAppThem.equalsIgnoreCase("purple"))
                holder.appSize.setTextColor(context.getResources().getColor(R.color.purple));
            else if(colorForAppThem.equalsIgnoreCase("blue"))
                holder.appSize.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            else if(colorForAppThem.equalsIgnoreCase("brown"))
                holder.appSize.setTextColor(context.getResources().getColor(R.color.brown));
            else if(colorForAppThem.equalsIgnoreCase("cayn"))
                holder.appSize.setTextColor(context.getResources().getColor(R.color.cyan));
            else if(colorForAppThem.equalsIgnoreCase("green"))
                holder.appSize.setTextColor(context.getResources().getColor(R.color.green));
            else if(colorForAppThem.equalsIgnoreCase("amber"))
                holder.appSize.setTextColor(context.getResources().getColor(R.color.amber));
            else if(colorForAppThem.equalsIgnoreCase("pink"))
                holder.appSize.setTextColor(context.getResources().getColor(R.color.pink));
            else if(colorForAppThem.equalsIgnoreCase("lightgreen"))
                holder.appSize.setTextColor(context.getResources().getColor(R.color.lightGreen));
            else if(colorForAppThem.equalsIgnoreCase("grey"))
                holder.appSize.setTextColor(context.getResources().getColor(R.color.grey));
            else if(colorForAppThem.equalsIgnoreCase("bluegrey"))
                holder.appSize.setTextColor(context.getResources().getColor(R.color.blueGrey));
            else
                holder.appSize.setTextColor(context.getResources().getColor(R.color.colorPrimary));


        }
    }

    /**
     * Looks up each row's views once so that binds only set their values; prog1 to prog5 are the
     * five bar images, filled in order.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        private TextView title,appSize;
        private ImageView icon,prog1,prog2,prog3,prog4,prog5;
        private CheckBox chk;


        public MyViewHolder(View itemView)
        {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.textView5);
            icon=(ImageView)itemView.findViewById(R.id.imageView2);
            chk=(CheckBox) itemView.findViewById(R.id.checkBox);
            appSize=(TextView)itemView.findViewById(R.id.appSize);
            prog1=(ImageView)itemView.findViewById(R.id.prog1);
            prog2=(ImageView)itemView.findViewById(R.id.prog2);
            prog3=(ImageView)itemView.findViewById(R.id.prog3);
            prog4=(ImageView)itemView.findViewById(R.id.prog4);
            prog5=(ImageView)itemView.findViewById(R.id.prog5);
            title.setTypeface(AppAnaylatics.RobotoLight);
        }
    }

    @Override
    public int getItemCount()
    {
        // The count comes straight from the shared list, so any change to that list has to reach
        // this adapter before the next layout pass.
        return MainActivity.runningList.size();
    }

    /**
     * Reads the first line of /proc/meminfo, for example "MemTotal:  3915776 kB", which splits on
     * whitespace into "MemTotal:", "3915776" and "kB". The second field divided by 1024 gives 3824
     * MB. The method returns -1 if the file cannot be read.
     */
    public long getTotalMemory()
    {
        String path = "/proc/meminfo";// 系统内存信息文件
        String firstLine;
        String[] fields;
        long total = -1;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(
                    fileReader, 8192);
            firstLine = br.readLine();// 读取meminfo第一行，系统总内存大小

            fields = firstLine.split("\\s+");
            for (String num : fields)
            {
            }

            // first line is in kB, converted to MB
            int totalMemory = Integer.valueOf(fields[1]).intValue() / 1024;
            br.close();
            total = totalMemory;

        } catch (IOException e) {
        }
        return total;
    }
    /**
     * Asks ActivityManager for the memory the system reports as available and divides the byte
     * count by 1048576 to get whole megabytes, for example 1610612736 bytes becomes 1536.
     */
    public long available()
    {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        long availableMegs = mi.availMem / 1048576L;
        return availableMegs;
    }
}
