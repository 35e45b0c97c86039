/* Stand-in for MathWorks' javabuilder (MATLAB Runtime); see stubs/ in the README. */
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/**
 * The type of the remote interfaces through which components are served over Java RMI.
 */
public interface Poolable extends Remote
{
}
