package com.liulishuo.phoenix.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in (stubs/backend/server.py) as its own process on a free loopback port. Its
 * output is kept, so that a test or the start driver can read the verification codes it prints,
 * and the app's two address settings are pointed at it.
 */
public final class Backend {
    private static final Pattern SMS = Pattern.compile("SMS to (\\S+): (\\d+)");

    private final Process process;
    private final List<String> output = new CopyOnWriteArrayList<>();
    public final String url;
    private final int port;
    private final double reportDelaySeconds;

    private Backend(int port, double reportDelaySeconds) throws IOException, InterruptedException {
        this.port = port;
        this.reportDelaySeconds = reportDelaySeconds;
        File script = new File(System.getProperty("user.dir"), "stubs/backend/server.py");
        process = new ProcessBuilder("python3", "-u", script.getPath(), "--port", String.valueOf(port),
                "--report-delay", String.valueOf(reportDelaySeconds))
                .redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String first = reader.readLine();
        if (first == null || !first.contains("listening")) {
            throw new IOException("backend stand-in did not start: " + first);
        }
        output.add(first);
        Thread pump = new Thread(() -> {
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    output.add(line);
                }
            } catch (IOException ignored) {
                // the process ended
            }
        }, "backend-output");
        pump.setDaemon(true);
        pump.start();
        url = "http://127.0.0.1:" + port + "/";
        System.setProperty("phoenix.api.url", url);
        System.setProperty("qiniu.upload.url", url + "upload");
    }

    public static Backend start() throws IOException, InterruptedException {
        return start(2);
    }

    public static Backend start(double reportDelaySeconds) throws IOException, InterruptedException {
        try (ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            socket.close();
            return new Backend(port, reportDelaySeconds);
        }
    }

    /** The last code the stand-in "sent" to this mobile, or null. */
    public String lastCode(String mobile) {
        String code = null;
        for (String line : output) {
            Matcher m = SMS.matcher(line);
            if (m.find() && m.group(1).equals(mobile)) {
                code = m.group(2);
            }
        }
        return code;
    }

    public List<String> output() {
        return output;
    }

    /** A fresh stand-in on the same port: what the old one kept in memory (tokens, codes) is gone. */
    public Backend restart() throws IOException, InterruptedException {
        stop();
        return new Backend(port, reportDelaySeconds);
    }

    public void stop() throws InterruptedException {
        process.destroy();
        process.waitFor(5, TimeUnit.SECONDS);
    }
}
