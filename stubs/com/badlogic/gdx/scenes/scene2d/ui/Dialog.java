/*
 * Stand-in for libGDX: scene2d.ui Dialog under its obfuscated name (com.badlogic.gdx.f.a.b.d_2):
 * a window table holding a content table. a(stage) = show (added to the stage, sized and
 * centred), c() = hide (taken off its stage), o() = getContentTable, a(boolean) = setModal,
 * af() = getStyle.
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

    /** show */
    public Dialog show(com.badlogic.gdx.scenes.scene2d.Stage stage) {
        stage.addActor(this);
        pack();
        setPosition((stage.getWidth() - getWidth()) / 2, (stage.getHeight() - getHeight()) / 2);
        return this;
    }

    /** hide */
    public void hide() { remove(); }

    /** getContentTable */
    public Table getContentTable() { return content; }

    /** setModal */
    public void setModal(boolean modal) { this.modal = modal; }

    public boolean isModal() { return modal; }

    /** getStyle */
    public Window.WindowStyle getStyle() { return style; }

    public String getTitle() { return title; }
}
