/*
 * Stand-in for libGDX: scene2d.ui Dialog: a window table holding a content table. show adds
 * it to the stage, sized and centred; hide takes it off its stage.
 */
package com.badlogic.gdx.scenes.scene2d.ui;


public class Dialog extends Table {
    private final Table content = new Table();
    private Window.WindowStyle style;
    private String title;
    private boolean modal = true;

    public Dialog(String title, Window.WindowStyle style) {
        this.title = title;
        this.style = style == null ? new Window.WindowStyle() : style;
        add(content);
    }

    public Dialog show(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        stage.addActor(this);
        pack();
        setPosition((stage.getWidth() - getWidth()) / 2, (stage.getHeight() - getHeight()) / 2);
        return this;
    }

    public void hide() { remove(); }

    public Table getContentTable() { return content; }

    public void setModal(boolean modal) { this.modal = modal; }

    public boolean isModal() { return modal; }

    public Window.WindowStyle getStyle() { return style; }

    public String getTitle() { return title; }
}
