/* Stand-in for MathWorks' javabuilder (MATLAB Runtime); see stubs/ in the README. */
package com.mathworks.toolbox.javabuilder;

/**
 * An error raised by the runtime or by a MATLAB function it ran.
 */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
