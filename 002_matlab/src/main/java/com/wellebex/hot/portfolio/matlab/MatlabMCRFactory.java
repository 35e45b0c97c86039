package com.wellebex.hot.portfolio.matlab;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Creates one new MWMCR per call for the component given by sComponentName and sComponentId. Every
 * wrapper class in this package goes through it.
 */
public class MatlabMCRFactory
{
    /**
     * 此类的组件标识符
     */
    private static final String sComponentId = "matlab_2866063EBBE900579724B04F7CEF2DB5";

    /**
     * 此类的组件名称
     */
    private static final String sComponentName = "matlab";

    /**
     * 构建 MATLAB 运行时的默认选项
     */
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(MatlabMCRFactory.class)
        );

    /*
     * Never called.
     */
    private MatlabMCRFactory() {
    }

    /**
     * 使用给定选项创建此组件的新 MCR 实例。
     * 若选项未指定 CTF 来源，则使用默认的 CTF 来源。
     * @param options 此组件的 ComponentOptions 对象
     * @return 新的 MWMCR 对象
     * @throws MWException 如果 Component 实例无法初始化
     */
    public static MWMCR newInstance(MWComponentOptions options)
        throws MWException
    {
        // A null options argument throws NullPointerException here.
        if (null == options.getCtfSource()) {
            // The default source is set on a new options object built from the caller's, leaving
            // the caller's own object untouched.
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            options, MatlabMCRFactory.class, sComponentName,
            sComponentId, new int[]{ 9, 0, 1 }
        );
    }

    /**
     * 使用默认选项返回此组件的新 MCR 实例。
     * @return 新的 MWMCR 对象
     * @throws MWException 如果 Component 实例无法初始化
     */
    public static MWMCR newInstance() throws MWException {
        return newInstance(sDefaultComponentOptions);
    }
}
