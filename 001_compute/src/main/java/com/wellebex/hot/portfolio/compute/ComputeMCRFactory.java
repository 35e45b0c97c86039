package com.wellebex.hot.portfolio.compute;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Creates MCR instances for the compute component. Every wrapper class in this package starts its
 * MCR through here.
 */
public class ComputeMCRFactory 
{   
    /**
     * Component id
     */
    private static final String sComponentId = "compute_77DE916E1C825EA87EA61A2EE38CC44E";
    
    /**
     * Component name
     */
    private static final String sComponentName = "compute";
    
    /**
     *  Default component options: extract to cache, CTF loaded through this class's class loader
     */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(ComputeMCRFactory.class)
        );
    
    
    // Constructor is private so that no one can create new instances of this class
    private ComputeMCRFactory()
    { 
        // Never called.  
    }
    
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // The options are copied before the default CTF source is set, so the caller's object is
        // never modified. A null componentOptions throws NullPointerException here.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);  
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions,
            ComputeMCRFactory.class, 
            sComponentName,
            sComponentId,
            new int[]{9,0,1}
        );    
    }
    
    public static MWMCR newInstance() throws MWException
    {
        // The default options already carry a CTF source, so they skip the copy branch and are
        // shared unchanged by every call.
        return newInstance(sDefaultComponentOptions);
    }
}
