/*
 * Runnable that calls loadFiles on the given FilesFragment when it is run, on whatever thread runs
 * it.
 */
package app.instagram;

public class LoadFilesRunnable implements Runnable
{
    public final FilesFragment fragment;
    
    public LoadFilesRunnable(final FilesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        fragment.loadFiles();
    }
}
