/* Stand-in for MathWorks' javabuilder (MATLAB Runtime); see stubs/ in the README. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Where a component's CTF, its MATLAB .m files, comes from.
 */
public interface MWCtfSource
{
    /**
     * Returns the folder that holds the .m files, extracting them first where they must be.
     * @param location where to extract to
     * @param componentName name of the component
     * @param created receives each file and folder that the extraction created
     */
    File extract(MWCtfExtractLocation location, String componentName, List<File> created) throws IOException;
}
