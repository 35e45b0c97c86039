package com.wellebex.hot.portfolio.compute;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Wraps the MATLAB function pCumReturn, which takes at most one input and returns one output.
 * sInstances keeps every undisposed instance reachable, so none is garbage collected before
 * dispose.
 */
public class CumReturn extends MWComponentInstance<CumReturn>
{   
    /**
     * Internal set to track all instances of this class currently in scope, so
     * that disposeAllInstances can release their native resources.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
        
    /**
     * Function signature, used to verify arguments to the function contained
     * in this component.  Contains metadata regarding the argument counts
     * for inputs and outputs.
     */
    
    private static final MWFunctionSignature sPCumReturnSignature = 
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "pCumReturn",
                                /* max inputs = */ 1,
                                /* has varargin = */ false);
    
    
    /**
     * Constructor for component.  Wraps the given MCR instance from which 
     * the wrappers call MATLAB functions and registers this instance.
     * 
     * @param mcr MCR instance
     * @throws MWException if there was a MATLAB error during MCR initialization
     */
    private CumReturn(MWMCR mcr) throws MWException
    {
        // The instance is registered only after super(mcr) returns, so a failed MCR setup leaves
        // nothing in the set.
        super(mcr);
        // HashSet is not thread-safe, so all access to sInstances locks CumReturn.class.
        synchronized(CumReturn.class) {
            sInstances.add(this);
        }
    }
    
    /**
     * Constructs a new instance of the CumReturn class.
     * @throws MWException if an error occurs during MCR initialization
     */
    public CumReturn() throws MWException
    {
        this(ComputeMCRFactory.newInstance());
    }
    
    private static MWComponentOptions getPathToComponentOptions(String ctfFilePath)
    {
        // One path serves as both the CTF source and the extract location.
        return new MWComponentOptions(
                                          new MWCtfExtractLocation(ctfFilePath),
                                          new MWCtfDirectorySource(ctfFilePath));
    }
    
    /**
     * Constructs a new instance of the CumReturn class.  This instance
     * will use the CTF archive at the specified location, which is also
     * used as the extract location.
     * @param ctfFilePath Full path to CTF archive on disk.
     * @throws MWException if an error occurs during MCR initialization
     */
    public CumReturn(String ctfFilePath)  throws MWException
    {
        this(ComputeMCRFactory.newInstance(getPathToComponentOptions(ctfFilePath)));
    }
    
    /**
     * Constructs a new instance of the CumReturn class.  This instance
     * will use the given MWComponentOptions for its settings.  If no CTF source
     * is set, the default one is used.
     * @param options semi-configured MWComponentOptions object.
     * @throws MWException if an error occurs during MCR initialization
     */
    public CumReturn(MWComponentOptions options)  throws MWException
    {
        // Options without a CTF source are copied and given the default source. The caller's
        // object is left unchanged.
        this(ComputeMCRFactory.newInstance(options));
    }
    
    /**
     * Frees native resources associated with the object.  Failure to call dispose 
     * may result in a memory leak. 
     */
    @Override
    public void dispose()
    {
        // The finally block removes the instance even when super.dispose throws, so
        // disposeAllInstances never revisits it. A second removal is a no-op.
        try {
            super.dispose();
        } finally {
            synchronized(CumReturn.class) {
                sInstances.remove(this);
            }
        }
    }
    
    /**
     * Provides the interface for calling the <code>pCumReturn</code> MATLAB function 
     * where the first parameter receives the outputs and the second parameter
     * gives the inputs.
     *
     * @param lhs List in which outputs will be returned.
     *            
     * @param rhs List containing the inputs to the MATLAB function.
     *             
     * @throws MWException An error has occurred during the function call 
     */
    public void pCumReturn(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sPCumReturnSignature);
    }
    
    /**
     * Provides the interface for calling the <code>pCumReturn</code> MATLAB function 
     * where the first parameter receives the outputs and the second parameter
     * gives the inputs.
     *
     * @param lhs Array in which outputs will be returned.
     *            
     * @param rhs Array containing the inputs to the MATLAB function.
     *             
     * @throws MWException An error has occurred during the function call 
     */
    public void pCumReturn(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList views are backed by the arrays and cannot grow. Outputs land in lhs, at
        // most lhs.length of them.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sPCumReturnSignature);
    }
    
    /**
     * Provides the interface for calling the <code>pCumReturn</code> MATLAB function 
     * where the first parameter indicates number of output argument
     * required and the second parameter gives the input as Object[].
     *
     * @param nargout Number of outputs to return
     * 
     * @param rhs Object[] of input
     *            
     * @throws MWException An error has occurred during the function call 
     */
    public Object[] pCumReturn(int nargout, Object... rhs) throws MWException
    {
        // nargout sets the result length. 1 holds the single output, 0 yields an empty array, and
        // a negative value throws NegativeArraySizeException before any MATLAB call.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sPCumReturnSignature), 
                    sPCumReturnSignature);
        return lhs;
    }
    
    /**
     * Main routine to use when running as a standalone application.
     * Runs pCumReturn with the command line arguments.
     */
    public static void main(String[] args)
    {
        try {
            // Any failure, MCR startup included, is printed and not rethrown. The MCR is disposed
            // only when runMain returns normally.
            MWMCR mcr = ComputeMCRFactory.newInstance();
            mcr.runMain( sPCumReturnSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        } 
    }
    
    /**
     * Calls dispose method on every instance of this class currently in scope. 
     */
    public static void disposeAllInstances() 
    {
        // Each dispose call locks CumReturn.class again, which is allowed because Java monitors
        // are reentrant.
        synchronized(CumReturn.class) {
            // iterate over a copy, since dispose removes the instance from the set
            for (Disposable i : new ArrayList<Disposable>(sInstances))
                i.dispose();
            sInstances.clear();
        }
    }
}
