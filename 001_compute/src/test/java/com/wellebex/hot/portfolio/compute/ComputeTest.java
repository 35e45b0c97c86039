/*
 * Runs each of the CumReturn, Sharpe, Std, VaR and MaxDrawDown components on plain Java arrays and
 * checks the double[][] column each returns against hand-computed values. Most calls share
 * RETURNS, assertColumn checks every result, and disposeAll releases all five classes' instances
 * after the last test. Further tests cover main, a component built from a folder, argument-count
 * and runtime errors, and serving over Java RMI.
 */
package com.wellebex.hot.portfolio.compute;

import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.AfterClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ComputeTest
{
    /** Two series of periodic returns, one a row; passed as one input, hence the casts to Object. */
    private static final double[][] RETURNS = { { 0.10, -0.20, 0.05, 0.10 }, { 0.01, 0.02, 0.03, 0.04 } };

    /**
     * Checks one result row per expected value and compares only column 0 of each row, within
     * 1e-6.
     */
    static void assertColumn(Object output, double... expected)
    {
        double[][] column = (double[][]) output;
        assertEquals(expected.length, column.length);
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], column[i][0], 1e-6);
        }
    }

    @AfterClass
    public static void disposeAll()
    {
        CumReturn.disposeAllInstances();
        Sharpe.disposeAllInstances();
        Std.disposeAllInstances();
        VaR.disposeAllInstances();
        MaxDrawDown.disposeAllInstances();
    }

    @Test
    public void computesEachFunction() throws MWException
    {
        // Row 1 compounds as 1.10*0.80*1.05*1.10 - 1 = 0.0164, and row 2 as 1.01*1.02*1.03*1.04 -
        // 1 = 0.10355.
        assertColumn(new CumReturn().pCumReturn(1, (Object) RETURNS)[0], 0.0164, 0.10355);
        // Each value is the row mean over its deviation from pSTD below, 0.0125/0.143614 =
        // 0.087039; with the 0.01 rate subtracted first it is 0.0025/0.143614 = 0.017408.
        assertColumn(new Sharpe().pSharpe(1, (Object) RETURNS)[0], 0.087039, 1.936492);
        assertColumn(new Sharpe().pSharpe(1, RETURNS, 0.01)[0], 0.017408, 1.161895);
        // Row 1 has mean 0.0125 and squared deviations summing to 0.061875, so sqrt(0.061875/3) =
        // 0.143614, dividing by n-1.
        assertColumn(new Std().pSTD(1, (Object) RETURNS)[0], 0.143614, 0.012910);
        assertColumn(new VaR().pVaR(1, (Object) RETURNS)[0], 0.20, -0.01);
        // Row 1's wealth falls from 1.10 to 0.88, which is (1.10-0.88)/1.10 = 0.20 below the peak;
        // row 2 only rises, giving 0.
        assertColumn(new MaxDrawDown().pMaximumDrawdown(1, (Object) RETURNS)[0], 0.20, 0);
    }

    @Test
    public void maxDrawDownCountsTheStartAsAPeak() throws MWException
    {
        // Wealth 0.90 then 0.945 never drops below an earlier value, so 0.10 comes out only if the
        // starting wealth of 1 counts as the peak.
        assertColumn(new MaxDrawDown().pMaximumDrawdown(1, new double[]{ -0.10, 0.05 })[0], 0.10);
    }

    @Test
    public void mainPrintsTheAnswer()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            CumReturn.main(new String[]{ "[0.10 -0.20 0.05 0.10]" });
        } finally {
            System.setOut(out);
        }
        assertEquals("ans = 0.016400", printed.toString().trim());
    }

    @Test
    public void componentFromCtfFolderComputesUntilDisposed() throws MWException
    {
        CumReturn fromFolder = new CumReturn("../matlab");
        assertColumn(fromFolder.pCumReturn(1, new double[]{ 0.10, 0.10 })[0], 0.21);
        // The folder's file must survive disposal, yet the instance still held must refuse to
        // compute.
        CumReturn.disposeAllInstances();
        assertTrue(new File("../matlab/pCumReturn.m").exists());
        try {
            fromFolder.pCumReturn(1, new double[]{ 0.10, 0.10 });
            fail("a disposed component computed");
        } catch (MWException disposed) {
        }
    }

    @Test(expected = MWException.class)
    public void tooManyInputs() throws MWException
    {
        new Std().pSTD(1, RETURNS, 0.01);
    }

    @Test
    public void matlabErrorIsAnMWException()
    {
        try {
            new VaR().pVaR(1, new double[0]);
            fail("no error for an empty series");
        } catch (MWException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("subscripts"));
        }
    }

    @Test
    public void servesRemoteCallers() throws Exception
    {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        int port;
        // Binding port 0 yields a free port number; the socket is closed before the registry takes
        // it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Registry registry = LocateRegistry.createRegistry(port);
        Remote proxy = (Remote) RemoteProxy.newProxyFor(new CumReturn(), CumReturnRemote.class, false);
        try {
            registry.bind("CumReturn", UnicastRemoteObject.exportObject(proxy, 0));
            CumReturnRemote remote = (CumReturnRemote) LocateRegistry.getRegistry("127.0.0.1", port).lookup("CumReturn");
            assertColumn(remote.pCumReturn(1, (Object) RETURNS)[0], 0.0164, 0.10355);
            // Disposing through the remote interface must make the next call fail, reaching the
            // client as a RemoteException.
            remote.dispose();
            try {
                remote.pCumReturn(1, (Object) RETURNS);
                fail("a disposed component computed");
            } catch (RemoteException disposed) {
            }
        } finally {
            UnicastRemoteObject.unexportObject(proxy, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
