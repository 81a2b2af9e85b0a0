package com.miberel.temperature.master.cooler;

// The processes of the device before KitKat (Utills.pmanager); only the type is used
public class ProcessManager {

    public static class Process {
        private String packageName;

        public String getPackageName() {
            return packageName;
        }
    }
}
