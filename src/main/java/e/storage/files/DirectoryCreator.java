package e.storage.files;

import android.content.Context;

import app.ui.util.UiHelper;

import java.io.File;

public class DirectoryCreator {


    public DirectoryCreator(Context context) {

    }

    /**
     * Creates new directory.
     * @param path path to new directory
     * @return true if directory created successfully, false otherwise
     */
    public boolean createDirectory(String path) {
        File file = new File(path);

        // An existing path, whether a file or a directory, is reported as failure and nothing is
        // created.
        if (file.exists()) {
            UiHelper.logWarningConcat("Directory '", path, "' already exists", "Storage");
            return false;
        }

        // mkdirs also creates missing parent directories and returns false if any part cannot be
        // created.
        return file.mkdirs();
    }

}
