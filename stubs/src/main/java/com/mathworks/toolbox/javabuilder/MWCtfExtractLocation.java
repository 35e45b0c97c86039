/* Stand-in for MathWorks' javabuilder (MATLAB Runtime); see stubs/ in the README. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The folder into which a CTF is extracted.
 */
public class MWCtfExtractLocation
{
    /**
     * A fresh temporary folder for each runtime instance.
     */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    /**
     * Returns the folder to extract into; a temporary one is added to created.
     */
    File getFolder(String componentName, List<File> created) throws IOException
    {
        if (fPath != null) {
            return Files.createDirectories(Paths.get(fPath)).toFile();
        }
        File folder = Files.createTempDirectory(componentName + "_").toFile();
        created.add(folder);
        return folder;
    }
}
