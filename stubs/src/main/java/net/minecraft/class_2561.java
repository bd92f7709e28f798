// Stands in for Minecraft's chat text (Text), which can't be had here.
package net.minecraft;

public record class_2561(String text, class_124 colour) {
    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public class_2561 method_27692(class_124 colour) {
        return new class_2561(text, colour);
    }
}
