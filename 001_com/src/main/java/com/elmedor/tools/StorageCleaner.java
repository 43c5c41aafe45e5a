/*
 * Deletes app data by name pattern in three places: shared-preference files starting with "UCS",
 * databases starting with "UCSIM_", and everything in the "ralnenix" folder on external storage
 * except the crash and log directories. It is a lazily created singleton whose paths and Context
 * come from the first getInstance call, and later Context arguments are ignored. Each clear method
 * returns silently if its directory is missing or cannot be listed.
 */
package com.elmedor.tools;

import android.content.Context;
import android.os.Environment;

import com.elmedor.data.db.DatabaseManager;
import com.prisalix.tools.FileTools;

import java.io.File;

public class StorageCleaner {

    private static StorageCleaner instance;

    private Context context;
    private final String prefsDir;
    private final String dbDir;
    private final String ucsrtDir;

    private StorageCleaner(Context context){
        this.prefsDir = "/data/data/" + context.getPackageName() + "/shared_prefs/";
        this.dbDir = "/data/data/" + context.getPackageName() + "/databases/";
        this.ucsrtDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ralnenix";
        this.context = context;
    }

    public static StorageCleaner getInstance(Context context){
        if(instance == null){
           synchronized (StorageCleaner.class){
               if(instance == null){
                   instance = new StorageCleaner(context);
               }
           }
        }
        return instance;
    }

    public void clearPrefsFiles(){

        File file = new File(prefsDir);
        if(!file.exists()) return;
        File[] files = file.listFiles();
        // listFiles returns null when the path is not a directory or an I/O error occurs.
        if(files == null) return;
        for(File f : files){
            if(f.getName().startsWith("UCS")){
                FileTools.deleteFile(f);
            }
        }
    }

    public void clearDatabases(){

        // The shared database is closed first so no open connection is left on the files being
        // deleted.
        DatabaseManager.getInstance().closeDatabase();
        File file = new File(dbDir);
        if(!file.exists()) return;
        File[] files = file.listFiles();
        if(files == null) return;
        for(File f : files){
            if(f.getName().startsWith("UCSIM_")){
                // deleteDatabase takes a name relative to the app's database directory, which is
                // why only the file name is passed.
                context.deleteDatabase(f.getName());
            }
        }
    }

    public void clearCacheFiles(){
        File file = new File(ucsrtDir);
        if(!file.exists()) return;
        File[] files = file.listFiles();
        if(files == null) return;
        for(File f : files){
            // Only directories with these names are kept; a plain file named crash or log is still
            // deleted.
            if(f.isDirectory() && (f.getName().equals("crash") || f.getName().equals("log"))){
                // keep the crash and log directories
            }else{
                FileTools.deleteFile(f);
            }
        }
    }

}
