package com.liulishuo.phoenix.host;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's driver (tools/start.sh; not part of the test run): starts the backend
 * stand-in, launches the app from its launcher activity and carries out the user's steps from
 * target/start-steps.txt, one per line:
 *   type ID TEXT | code ID MOBILE (types the code the stand-in sent to MOBILE) | click ID-OR-TEXT |
 *   back | scroll ID | menu ID | wait SECONDS | grant PERMISSION | deny
 * After the launch and after each step it prints the foreground activity, its texts, any dialog
 * or toast, and writes target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {
    private static final long STEP_WAIT_MS = 1500;

    @Test
    public void run() throws Exception {
        File stepsFile = new File("target/start-steps.txt");
        List<String> steps = stepsFile.exists()
                ? Files.readAllLines(stepsFile.toPath(), StandardCharsets.UTF_8) : new ArrayList<>();
        File screens = new File("target/screens");
        screens.mkdirs();
        for (File old : screens.listFiles()) {
            old.delete();
        }
        PrintStream out = new PrintStream(new File(screens, "transcript.txt"), "UTF-8");
        Backend backend = Backend.start();
        try {
            Host host = new Host();
            host.launch();
            host.waitMs(4000);
            report(host, out, 0, "launch", screens);
            int n = 1;
            for (String step : steps) {
                if (step.trim().isEmpty()) {
                    continue;
                }
                perform(host, backend, step.trim());
                report(host, out, n++, step.trim(), screens);
                if (host.top() == null) {
                    break;
                }
            }
        } finally {
            out.close();
            backend.stop();
        }
    }

    private static void perform(Host host, Backend backend, String step) {
        List<String> words = Arrays.asList(step.split(" "));
        String rest = step.indexOf(' ') < 0 ? "" : step.substring(step.indexOf(' ') + 1);
        switch (words.get(0)) {
            case "type":
                host.type(words.get(1), rest.substring(rest.indexOf(' ') + 1));
                break;
            case "code":
                host.type(words.get(1), backend.lastCode(words.get(2)));
                break;
            case "click":
                host.click(rest);
                break;
            case "deny":
                host.deny();
                break;
            case "back":
                host.back();
                break;
            case "scroll":
                host.scroll(rest);
                break;
            case "menu":
                host.menu(rest);
                break;
            case "wait":
                host.waitMs((long) (Double.parseDouble(rest) * 1000));
                return;
            case "grant":
                host.grant(rest.contains(".") ? rest : "android.permission." + rest);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        host.waitMs(STEP_WAIT_MS);
    }

    private static void report(Host host, PrintStream out, int n, String step, File screens) throws Exception {
        String text;
        if (host.top() == null) {
            text = String.format("== %02d %s%nactivity: none (the app has closed)%n", n, step);
        } else {
            File png = new File(screens, String.format("%02d.png", n));
            host.screenshot(png);
            text = String.format("== %02d %s%n%s%nscreen: %s%n", n, step, host.describe(), png.getPath());
        }
        System.out.print(text);
        out.print(text);
    }
}
