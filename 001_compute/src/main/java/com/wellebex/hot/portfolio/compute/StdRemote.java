package com.wellebex.hot.portfolio.compute;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Poolable remote form of the pSTD call, taking nargout and inputs like the local wrapper. Every
 * failure surfaces as RemoteException rather than MWException.
 */
public interface StdRemote extends Poolable   
{   
    /**
     * Provides the standard interface for calling the <code>pSTD</code> 
     * MATLAB function with 
     * 1 input argument.  
     * 
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return Array of length nargout containing the function outputs.
     * @throws RemoteException An error has occurred during the function call.
     */
    public Object[] pSTD(int nargout, Object... rhs) throws RemoteException;
    
    /**
     * These objects must be disposed before they go out of scope.
     * Call this method to dispose of this object.
     * @exception RemoteException An error has occurred during the function call.
     */
    public void dispose() throws RemoteException;
}
