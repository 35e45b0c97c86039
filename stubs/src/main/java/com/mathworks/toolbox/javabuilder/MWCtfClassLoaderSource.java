/* Stand-in for MathWorks' javabuilder (MATLAB Runtime); see stubs/ in the README. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * A CTF read from the class path: the .m files beside the given class, in its
 * package's folder of a jar or of a classes folder, copied out to the extract location.
 */
public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> c)
    {
        fClass = c;
    }

    /**
     * The MATLAB Runtime reads a packaged CTF archive here, not loose .m files beside the class.
     */
    @Override
    public File extract(MWCtfExtractLocation location, String componentName, List<File> created) throws IOException
    {
        Path codeSource;
        try {
            codeSource = Paths.get(fClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        String packageFolder = fClass.getPackageName().replace('.', '/');
        File folder = location.getFolder(componentName, created);
        try (FileSystem jar = Files.isDirectory(codeSource) ? null : FileSystems.newFileSystem(codeSource);
             DirectoryStream<Path> files = Files.newDirectoryStream(
                 jar == null ? codeSource.resolve(packageFolder) : jar.getPath(packageFolder), "*.m")) {
            for (Path file : files) {
                File to = new File(folder, file.getFileName().toString());
                Files.copy(file, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                created.add(to);
            }
        }
        return folder;
    }
}
