/* Stand-in for MathWorks' javabuilder (MATLAB Runtime); see stubs/ in the README. */
package com.mathworks.toolbox.javabuilder;

/**
 * Where a component's CTF comes from and where it is extracted to.
 */
public class MWComponentOptions
{
    private final MWCtfExtractLocation fExtractLocation;
    private MWCtfSource fCtfSource;

    public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfSource ctfSource)
    {
        fExtractLocation = extractLocation;
        fCtfSource = ctfSource;
    }

    /**
     * Options with no CTF source, so that the component's default one applies.
     */
    public MWComponentOptions(MWCtfExtractLocation extractLocation)
    {
        this(extractLocation, null);
    }

    public MWComponentOptions(MWComponentOptions options)
    {
        this(options.fExtractLocation, options.fCtfSource);
    }

    public MWCtfExtractLocation getExtractLocation()
    {
        return fExtractLocation;
    }

    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    public void setCtfSource(MWCtfSource ctfSource)
    {
        fCtfSource = ctfSource;
    }
}
