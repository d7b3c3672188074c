package io.microshow.rxffmpeg;

import java.time.LocalTime;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the RxFFmpeg library (not served): runs a command with the machine's ffmpeg and
 * tells a listener its progress, read from ffmpeg's output, and its end or error.
 */
public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern TIME = Pattern.compile("(?:Duration: |time=)(\\d+:\\d+:[\\d.]+)");
    private volatile Process process;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Runs the command, whose first word is the program, until it ends. */
    public void runCommand(String[] command, IFFmpegListener listener) {
        try {
            Process running = process = new ProcessBuilder(command).start();
            running.getOutputStream().close();
            Scanner output = new Scanner(running.getErrorStream()).useDelimiter("[\r\n]+");
            double duration = 0;
            String last = "";
            while (output.hasNext()) {
                Matcher time = TIME.matcher(last = output.next());
                if (time.find()) {
                    double seconds = LocalTime.parse(time.group(1)).toNanoOfDay();
                    if (duration == 0) {
                        duration = seconds;
                    } else {
                        listener.onProgress((int) Math.min(100, seconds * 100 / duration));
                    }
                }
            }
            if (running.waitFor() == 0) {
                listener.onFinish();
            } else {
                listener.onError(last);
            }
        } catch (Exception e) {
            listener.onError(e.toString());
        }
    }

    public void exit() {
        if (process != null) {
            process.destroy();
        }
    }

    public interface IFFmpegListener {
        void onProgress(int progress);

        void onFinish();

        void onError(String message);
    }
}
