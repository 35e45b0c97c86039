/* Stand-in for MathWorks' javabuilder (MATLAB Runtime); see stubs/ in the README. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.util.List;

/**
 * A CTF read from a folder on disk, used where it is.
 */
public class MWCtfDirectorySource implements MWCtfSource
{
    private final File fFolder;

    public MWCtfDirectorySource(String path)
    {
        fFolder = new File(path);
    }

    @Override
    public File extract(MWCtfExtractLocation location, String componentName, List<File> created)
    {
        return fFolder;
    }
}
