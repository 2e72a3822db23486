/*
 * Process-wide singleton holding two separate pieces of state: a list of registered file item
 * views, to which delete-icon and select-all changes are broadcast, and an insertion-ordered set
 * of files marked for deletion. Views must call addItemView and removeItemView themselves, or the
 * list keeps views that are gone. The marked set stays until it is cleared or its entries are
 * removed, and deleteFile acts on whatever it holds at that moment.
 */
package com.renraria.source.monitor.utils;

import android.util.Log;

import com.renraria.source.monitor.ui.FileItemContainerView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FileItemViewManager {

    private List<FileItemContainerView> mViewCache = new ArrayList<>();

    private Set<File> mDeleteFile = new LinkedHashSet<>();

    private FileItemViewManager() {
    }

    /**
     * The instance is built when this nested class is first loaded, which happens on the first
     * getInstance call.
     */
    private static class Holder {
        private static FileItemViewManager instance = new FileItemViewManager();
    }

    public static FileItemViewManager getInstance() {

        return Holder.instance;
    }

    public void addItemView(FileItemContainerView v) {

        mViewCache.add(v);
    }

    public void removeItemView(FileItemContainerView v) {

        mViewCache.remove(v);
    }

    public void switchDeleteIcon(boolean isShow) {
        for (FileItemContainerView v : mViewCache) {
            v.switchDeleteIcon(isShow);
        }
    }

    public void updateSelectedAll(boolean selectedAll) {
        for (FileItemContainerView v : mViewCache) {
            v.updateSelectedAll(selectedAll);
        }
    }

    public void addFile(File file){
        mDeleteFile.add(file);
    }

    /**
     * Matches by file name only, not by path, so a file in another directory with the same name
     * counts as marked.
     */
    public boolean containsFile(File deleteFile){
        Log.i("file","the deleteFile size===="+mDeleteFile.size());
        for(File f :mDeleteFile){
            Log.e("file","df name==="+f.getName()+"file name =="+deleteFile.getName());
            if(f.getName().equals(deleteFile.getName())){
                return true;
            }
        }
                return false ;
    }

    /**
     * Returns the live set rather than a copy, so changes made through it alter the manager's
     * state.
     */
    public Set<File> getDeleteFileList(){
        return mDeleteFile;
    }

    public void clearDeleteFileList(){
        mDeleteFile.clear();
    }

    public void removeFile(File file){
        mDeleteFile.remove(file);
    }

    public void addFileList(List<File> list){
        mDeleteFile.addAll(list);
    }

    public void removeFileList(List<File> list){
        for(File f : list){
            mDeleteFile.remove(f);
        }
    }

    /**
     * The boolean from File.delete is ignored and the set is not emptied here, so callers clear it
     * afterwards if needed.
     */
    public void deleteFile(){
        for(File f : mDeleteFile){
            try {
                f.delete();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
