package com.wellebex.hot.portfolio.matlab;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Mirrors only the varargs pSTD overload and dispose of StdMatlab. That class does not declare
 * that it implements this interface.
 */
public interface StdMatlabRemote extends Poolable {

    /**
     * 调用 MATLAB 所需的远程方法，在对象数组中提供函数签名。
     * 使用此接口的用户负责验证输入和输出参数的数量
     * 以及它们是否受 MATLAB 函数的支持。
     * @param nargout 输出参数的数量
     * @param rhs     输入参数
     * @return Array of length nargout containing the function outputs. Outputs are returned in the same order in which they are listed
     * in the MATLAB function signature.
     * @throws RemoteException 远程调用中的异常
     */
	public Object[] pSTD(int nargout, Object... rhs) throws RemoteException;

    /**
     * 远程释放所需的远程方法，用于释放 MATLAB 运行时
     * 资源。
     * @throws RemoteException 远程释放中的异常
     */
    public void dispose() throws RemoteException;

}
