package com.wellebex.hot.portfolio.matlab;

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
 * Wraps the compiled pSharpe function. Each instance owns one MWMCR and is tracked in sInstances
 * until it is disposed.
 */
public class SharpeMatlab extends MWComponentInstance<SharpeMatlab>
{
    /**
     * 追踪所有存活的实例
     */
    private static final Set<Disposable> sInstances = new HashSet<>();

    /**
     * pSharpe 函数的签名
     */
    private static final MWFunctionSignature sPSharpeSignature =
                new MWFunctionSignature(1,
										false,
										"pSharpe",
										2,
										false);

    /**
     * 使用给定的 MCR 创建实例，并登记到实例集合中。
     * @param mcr 此实例使用的 MWMCR 对象
     * @throws MWException 如果 Component 实例无法初始化
     */
	private SharpeMatlab(MWMCR mcr) throws MWException
    {
        // Registration follows super, so an instance that fails to initialize is never tracked.
        super(mcr);
        // The shared HashSet is not thread-safe, so every add and remove holds the class lock.
        synchronized(SharpeMatlab.class)
        {
            sInstances.add(this);
        }
    }

    /**
     * 使用默认选项创建 MWComponent 的新实例。
     * @throws MWException 如果 Component 实例无法初始化
     *
     */
    public SharpeMatlab() throws MWException
    {
        this(MatlabMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same directory acts as both the CTF source and the extraction location.
        return new MWComponentOptions(new MWCtfExtractLocation(path), new MWCtfDirectorySource(path));
    }
	
    /**
     * 在指定路径上创建 MWComponent 的新实例。
     * @param path CTF 所在及解压的目录
     * @throws MWException 如果 Component 实例无法初始化
     */
    public SharpeMatlab(String path) throws MWException
    {
        this(MatlabMCRFactory.newInstance(getPathToComponentOptions(path)));
    }
	
    /**
     * 根据 ComponentOptions 对象创建 MWComponent 的新实例。
     * @param componentOptions 此组件的 ComponentOptions 对象
     * @throws MWException 如果 Component 实例无法初始化
     */
    public SharpeMatlab(MWComponentOptions componentOptions) throws MWException
    {
        this(MatlabMCRFactory.newInstance(componentOptions));
    }
    
    /**
     * 调用完成后清理。
     */
    public void dispose()
    {
        try {
            super.dispose();
        } finally {
            // In finally so that a throwing super.dispose() still removes the instance. Otherwise
            // disposeAllInstances would dispose it again.
            synchronized(SharpeMatlab.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * 调用 MATLAB 作为应用程序的 main 函数。
     * 输入参数指定为字符串数组。
     *
     * @param args 输入参数
     */
    public static void main(String[] args) {
        try {
            MWMCR mcr = MatlabMCRFactory.newInstance();
            mcr.runMain(sPSharpeSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            // Errors are printed instead of propagated, so main always returns normally.
            t.printStackTrace();
        }
    }
    
    /**
     * 杀死所有实例
     */
    public static void disposeAllInstances()
    {
        // The nested dispose() locks this class again on the same thread. Java monitors are
        // reentrant, so this does not block.
        synchronized(SharpeMatlab.class)
        {
            // dispose() 会从集合中移除自身，因此遍历副本
            for (Disposable instance : new ArrayList<>(sInstances))
                instance.dispose();

            sInstances.clear();
        }
    }

    /**
     * 在元胞数组中提供函数签名，即用于列表输入和列表输出。
     * 在 MATLAB 中，元胞数组是异构数据容器，这意味着它们可以 
     * 包含任何其他类型的数据对象。
     * @param lhs     输出参数列表
     * @param rhs     输入参数
     * @throws MWException 编译的 MATLAB 代码中的异常
     */
	public void pSharpe(List lhs, List rhs) throws MWException {
		fMCR.invoke(lhs, rhs, sPSharpeSignature);
	}

    /**
     * 在对象数组中提供函数签名，即用于对象输入和对象输出。
     * 使用此接口的用户负责验证输入和输出参数的数量
     * 以及它们是否受 MATLAB 函数的支持。
     * @param lhs     输出参数数组
     * @param rhs     输入参数
     * @throws MWException 编译的 MATLAB 代码中的异常
     */
	public void pSharpe(Object[] lhs, Object[] rhs) throws MWException {
		// The list returned by Arrays.asList is backed by lhs, so outputs land in the caller's
		// array. Its size is fixed at lhs.length.
		fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sPSharpeSignature);
	}

    /**
     * 在对象数组中提供函数签名，即用于输入和输出。
     * 使用此接口的用户负责验证输入和输出参数的数量
     * 以及它们是否受 MATLAB 函数的支持。
     * @param nargout 输出参数的数量
     * @param rhs     输入参数
     * @return Array of length nargout containing the function outputs. Outputs are returned in the same order in which they are listed
     * in the MATLAB function signature.
     * @throws MWException 编译的 MATLAB 代码中的异常
     */
	public Object[] pSharpe(int nargout, Object... rhs) throws MWException {
		// A nargout of 0 yields an empty array. A negative nargout fails with
		// NegativeArraySizeException before the call.
		Object[] lhs = new Object[nargout];
		fMCR.invoke(Arrays.asList(lhs),
					MWMCR.getRhsCompat(rhs, sPSharpeSignature),
					sPSharpeSignature);
		return lhs;
	}
}
