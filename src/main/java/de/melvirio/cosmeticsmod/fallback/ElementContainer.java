/*
 * Nested subclasses of the mod's GUI elements that override drawing and key handling.
 * ButtonDrawImpl shifts itself by its own offset, and DropDownImpl hides itself while any dropdown
 * in its overlap list is open. TextImpl draws its text field at the right edge and passes the text
 * to callbacks: on key code 28, on every change, and once after a typing pause. PreviewImpl asks
 * the version handler to render a player preview that turns toward the mouse, and it ignores key
 * input.
 */
package de.melvirio.cosmeticsmod.fallback;

import de.melvirio.cosmeticsmod.CosmeticsMod;
import de.melvirio.cosmeticsmod.gui.elements.ButtonElement;
import de.melvirio.cosmeticsmod.gui.elements.IconDropDownElement;
import de.melvirio.cosmeticsmod.gui.elements.PreviewElement;
import de.melvirio.cosmeticsmod.gui.elements.TextElement;

import net.labymod.gui.elements.DropDownMenu;
import net.labymod.main.LabyMod;
import net.labymod.settings.elements.ControlElement;
import net.labymod.utils.ModColor;

public class ElementContainer {


    public static class ButtonDrawImpl extends ButtonElement {
        public ButtonDrawImpl(String displayName, Runnable task) {
            super(displayName, task);
        }

        @Override
        public void draw(int x, int y, int maxX, int maxY, int mouseX, int mouseY) {
            // A zero length leaves the bounds as passed. Otherwise x and y move by the element's
            // own offset, and maxX becomes offset x plus length, so the button's width no longer
            // depends on the caller's maxX.
            if(this.length != 0) {
                maxX = x + this.x + this.length;
                x += this.x;
                y += this.y;
                maxY += this.y;
            }

            super.draw(x, y, maxX, maxY, mouseX, mouseY);
        }
    }

    public static class DropDownImpl<T> extends IconDropDownElement<T> {

        public DropDownImpl(String displayName, DropDownMenu dropDownMenu, ControlElement.IconData iconData) {
            super(displayName, dropDownMenu, iconData);
        }

        @Override
        public void draw(int x, int y, int maxX, int maxY, int mouseX, int mouseY) {
            // Skip drawing while an overlapping dropdown is open
            boolean isOverlapOpen = false;
            // Even one open menu in overlapList suppresses this element for the whole frame, so
            // its box cannot cover the open list.
            for(IconDropDownElement<T> overlap : overlapList) {
                if(overlap.getDropDownMenu().isOpen()) {
                    isOverlapOpen = true;
                    break;
                }
            }
            if(!isOverlapOpen) {
                // The upper limit is lifted before each draw so the opened list is never cut off
                // at a lower y bound.
                this.getDropDownMenu().setMaxY(Integer.MAX_VALUE);
                super.draw(x, y, maxX, maxY, mouseX, mouseY);
            }
        }
    }


    public static class TextImpl extends TextElement {

        public TextImpl(String displayName, ControlElement.IconData icon, String input, int width) {
            super(displayName, icon, input, width);

        }

        @Override
        public void draw(int x, int y, int maxX, int maxY, int mouseX, int mouseY) {
            super.draw(x, y, maxX, maxY, mouseX, mouseY);

            // The field's left edge is placed so the field ends 2 pixels before maxX. For example,
            // maxX 300 and object width 105 give width 100 and xPosition 198.
            int width = this.getObjectWidth() - 5;

            // The null check runs only after super.draw, so the label is still drawn when there is
            // no text field.
            if (this.textField == null) return;

            textField.xPosition = maxX - width - 2;
            textField.yPosition = y + 1;
            textField.drawTextBox();

            LabyMod.getInstance().getDrawUtils().drawRectangle(x - 1, y, x, maxY, ModColor.toRGB(120, 120, 120, 120));

            String text = this.textField.getText();
            // The delayed callback fires once, when more than delayTime milliseconds have passed
            // since the last change and the text has at least 3 characters. Setting lastTyped to
            // -1 then stops it from firing again. Shorter text leaves the timer pending.
            if(delayedCallback != null && text != null && text.length() >= 3) {
                if(lastTyped != -1) {
                    if(System.currentTimeMillis() - lastTyped > delayTime) {
                        delayedCallback.accept(text);
                        lastTyped = -1;
                    }
                }
            }

        }

        @Override
        public void keyTyped(char typedChar, int keyCode) {
            super.keyTyped(typedChar, keyCode);

            // oldText is read after super.keyTyped but before textboxKeyTyped, so only the change
            // made by this second call is detected.
            String oldText = this.textField.getText();

            this.textField.textboxKeyTyped(typedChar, keyCode);


            // Key code 28 cancels any pending delayed callback and hands the current text to
            // callback at once.
            if (keyCode == 28) {
                lastTyped = -1;
                if(this.callback != null) {
                    this.callback.accept(this.textField.getText());
                }
            }

            // A change that only differs in letter case counts as no change, so neither
            // directCallback nor the delay timer reacts to it.
            if(oldText != null && oldText.equalsIgnoreCase(this.textField.getText())) {
                return;
            }

            if(this.directCallback != null) {
                this.directCallback.accept(this.textField.getText());
            }

            if(delayedCallback != null) {
                lastTyped = System.currentTimeMillis();
            }

        }
    }



    public static class PreviewImpl extends PreviewElement {

        public PreviewImpl(boolean front) {
            super(front);
        }

        @Override
        public void keyTyped(char typedChar, int keyCode) {

        }

        public void draw(int x, int y, int maxX, int maxY, int mouseX, int mouseY) {

            CosmeticsMod mod = CosmeticsMod.getInstance();

            if(!mod.getManager().isPreviewEnabled()) return;
            if(!mod.getApi().isIngame()) return;

            // The anchor sits to the right of maxX. For example, maxX 350 gives posX 400 and scale
            // 350/20 = 17, and x 100 gives posY 170.
            int posX = maxX + maxX / 7;
            int posY = 120 + x / 2;

            int pointX = -mouseX + posX;
            int pointY = -mouseY + posY - 50;

            int rotation = 0;

            // For the back view the model is turned 180 degrees, and the horizontal look offset is
            // mirrored so the model still follows the mouse.
            if(!this.front) {
                rotation = 180;
                pointX = mouseX - posX;
            }
            // posY moves down 20 only after pointY is computed, so the look target uses the
            // position before that offset.
            posY += 20;
            mod.getVersionHandler().renderPreview(posX, posY, pointX, pointY, maxX / 20, rotation);
        }

    }
}
