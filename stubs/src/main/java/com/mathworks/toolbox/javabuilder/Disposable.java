/* Stand-in for MathWorks' javabuilder (MATLAB Runtime); see stubs/ in the README. */
package com.mathworks.toolbox.javabuilder;

/**
 * An object holding runtime resources that must be released.
 */
public interface Disposable
{
    void dispose();
}
