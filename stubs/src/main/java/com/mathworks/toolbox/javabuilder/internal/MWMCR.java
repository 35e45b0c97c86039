/* Stand-in for MathWorks' javabuilder (MATLAB Runtime); see stubs/ in the README.
 * It runs a component's MATLAB functions in GNU Octave (octave-cli), one process a call. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;
import java.util.stream.Collectors;

/**
 * A runtime instance of one component: the folder of its .m files, and what was extracted to make it.
 */
public class MWMCR
{
    private static final String OUTPUTS = "--- outputs ---";

    private File fFolder;
    private final List<File> fCreated;

    private MWMCR(File folder, List<File> created)
    {
        fFolder = folder;
        fCreated = created;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> factoryClass, String componentName,
                                    String componentId, int[] version) throws MWException
    {
        List<File> created = new ArrayList<File>();
        try {
            return new MWMCR(options.getCtfSource().extract(options.getExtractLocation(), componentName, created), created);
        } catch (IOException e) {
            throw new MWException("Cannot extract the CTF of " + componentName + ": " + e.getMessage());
        }
    }

    /**
     * The inputs of a call as a list; null is none.
     */
    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return rhs == null ? Collections.emptyList() : Arrays.asList(rhs);
    }

    /**
     * Calls the function with the inputs in rhs and sets its lhs.size() outputs in lhs, each as a double[][].
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        checkCounts(signature, lhs.size(), rhs.size());
        StringJoiner outputs = new StringJoiner(", ", "[", "] = ");
        StringBuilder show = new StringBuilder("disp('" + OUTPUTS + "');\n");
        for (int i = 0; i < lhs.size(); i++) {
            outputs.add("o" + i);
            show.append("o = double(o" + i + "); fprintf('%d %d', size(o, 1), size(o, 2)); fprintf(' %.17g', o); fprintf('\\n');\n");
        }
        String out = run((lhs.isEmpty() ? "" : outputs.toString()) + call(signature, rhs) + ";\n" + show);
        String[] lines = out.substring(out.lastIndexOf(OUTPUTS) + OUTPUTS.length()).trim().split("\n");
        for (int i = 0; i < lhs.size(); i++) {
            String[] values = lines[i].trim().split(" ");
            int rows = Integer.parseInt(values[0]);
            double[][] value = new double[rows][Integer.parseInt(values[1])];
            for (int k = 2; k < values.length; k++) {
                value[(k - 2) % rows][(k - 2) / rows] = Double.parseDouble(values[k].replace("Inf", "Infinity"));
            }
            // Outputs are set as double[][] here; the MATLAB Runtime sets MWArray objects such as
            // MWNumericArray, which callers dispose.
            lhs.set(i, value);
        }
    }

    /**
     * Runs the function as a standalone program: each argument a char array, what it shows printed.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        checkCounts(signature, 0, args.length);
        System.out.print(run(call(signature, Arrays.asList(args)) + "\n"));
    }

    /**
     * Removes what was extracted for this instance; it runs nothing after.
     */
    public void dispose()
    {
        for (int i = fCreated.size() - 1; i >= 0; i--) {
            fCreated.get(i).delete();
        }
        fCreated.clear();
        fFolder = null;
    }

    private static void checkCounts(MWFunctionSignature signature, int nargout, int nargin) throws MWException
    {
        if (nargout > signature.maxOutputs && !signature.hasVarargout) {
            throw new MWException("Too many output arguments for " + signature.name + ": " + nargout);
        }
        if (nargin > signature.maxInputs && !signature.hasVarargin) {
            throw new MWException("Too many input arguments for " + signature.name + ": " + nargin);
        }
    }

    private static String call(MWFunctionSignature signature, List<?> rhs) throws MWException
    {
        StringJoiner inputs = new StringJoiner(", ", signature.name + "(", ")");
        for (Object input : rhs) {
            inputs.add(literal(input));
        }
        return inputs.toString();
    }

    /**
     * The MATLAB literal of a Java input: a Number is a scalar, a double[] a row vector,
     * a double[][] a matrix with a row for each Java row, a String a char array.
     */
    private static String literal(Object input) throws MWException
    {
        if (input instanceof Number) {
            return number(((Number) input).doubleValue());
        }
        if (input instanceof double[]) {
            return row((double[]) input);
        }
        if (input instanceof double[][]) {
            return Arrays.stream((double[][]) input).map(MWMCR::row).collect(Collectors.joining("; ", "[", "]"));
        }
        if (input instanceof String) {
            return "'" + ((String) input).replace("'", "''") + "'";
        }
        // Other input types throw here, int[] and MWArray among them; the MATLAB Runtime converts
        // those.
        throw new MWException("Unsupported input type: " + (input == null ? "null" : input.getClass().getName()));
    }

    private static String number(double value)
    {
        return Double.toString(value).replace("Infinity", "Inf");
    }

    private static String row(double[] values)
    {
        return Arrays.stream(values).mapToObj(MWMCR::number).collect(Collectors.joining(" ", "[", "]"));
    }

    /**
     * Runs the script in octave-cli with the component's folder on the path and returns what it printed.
     */
    private String run(String script) throws MWException
    {
        if (fFolder == null) {
            throw new MWException("The MATLAB Runtime instance has been disposed");
        }
        try {
            File errors = File.createTempFile("octave", ".err");
            try {
                Process octave = new ProcessBuilder("octave-cli", "--quiet", "--no-init-file", "--no-line-editing")
                    .redirectError(errors).start();
                try (OutputStream in = octave.getOutputStream()) {
                    in.write(("addpath('" + fFolder.getAbsolutePath().replace("'", "''") + "');\n" + script)
                        .getBytes(StandardCharsets.UTF_8));
                }
                String out = new String(octave.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                int exit = octave.waitFor();
                if (exit != 0) {
                    for (String line : Files.readAllLines(errors.toPath())) {
                        if (line.startsWith("error: ") && !line.startsWith("error: ignoring const execution_exception")) {
                            // The message is Octave's wording, which differs from the MATLAB
                            // Runtime's for the same error.
                            throw new MWException(line.substring("error: ".length()));
                        }
                    }
                    throw new MWException("octave-cli exited with code " + exit);
                }
                return out;
            } finally {
                errors.delete();
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run octave-cli: " + e.getMessage());
        }
    }
}
