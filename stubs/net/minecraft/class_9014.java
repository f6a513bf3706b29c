// Stand-in for Minecraft's ScoreAccess.
package net.minecraft;

public class class_9014 implements class_9013 {
    private int score;

    public int method_55397() {
        return score;
    }

    public int method_55409() {
        return score;
    }

    /**
     * Notifies no scoreboard, unlike Minecraft's score access.
     */
    public void method_55410(int score) {
        this.score = score;
    }

    public void method_55413() {
        score++;
    }
}
