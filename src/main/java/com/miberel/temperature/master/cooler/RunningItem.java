/*
 * Plain holder with getters and setters, filled by the code that scans for apps and read by the
 * cooling list and its button.
 */
package com.miberel.temperature.master.cooler;

import android.graphics.drawable.Drawable;

// One app found by a scan, or one row of the ignore list
public class RunningItem {
    /**
     * Package name; the cool-down button passes it to killBackgroundProcesses.
     */
    private String pak;
    private int pid;
    private CharSequence label;
    private Drawable icon;
    /**
     * Starts as false, so a new item is left alone unless something checks it; cool-down stops
     * only checked items.
     */
    private boolean chk;
    // memory in use, in kB
    private int size;

    public String getPak() {
        return pak;
    }

    public void setPak(String pak) {
        this.pak = pak;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public CharSequence getLabel() {
        return label;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isChk() {
        return chk;
    }

    public void setChk(boolean chk) {
        this.chk = chk;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
