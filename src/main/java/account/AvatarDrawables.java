/*
 * Builds letter avatars as TextDrawables, using a person's first and last name or, when both are
 * empty, the third string argument. initialsOf() supplies the avatar text. In createAvatar() the
 * same initials also pick the background colour from a fixed palette, so the same name always gets
 * the same colour. joinNames() and displayName() give the matching text label.
 */
package account;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.amulyakhare.textdrawable.TextDrawable;

public class AvatarDrawables {

    /**
     * The palette has eight entries; colorForName picks one by index.
     */
    private static final String[] AVATAR_COLORS = new String[]{"#3c80eb", "#3eb9ed", "#2da2bb", "#5aad65", "#e8904c", "#e75244", "#a47077", "#9272dd"};

    /**
     * Sums the char codes modulo the palette size. For example, "AB" gives 65 + 66 = 131, and 131
     * % 8 = 3 selects "#5aad65". An empty string maps to the first colour, and "N/A" gets a fixed
     * dark grey.
     */
    private static int colorForName(String name) {

        if (name.equals("N/A")) {
            return Color.parseColor("#525461");
        }

        int counter = 0;
        for (int i = 0; i < name.length(); i++) {
            counter += name.charAt(i);
        }
        return Color.parseColor(AVATAR_COLORS[counter % AVATAR_COLORS.length]);
    }

    private static String initialsOf(String firstName, String lastName, String email) {
        String name = "";
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            if (!TextUtils.isEmpty(email)
                    && !TextUtils.isEmpty(email.trim())
                    && !email.equals("N/A")) {
                if (email.split(" ").length == 2) {
                    StringBuilder iconStr = new StringBuilder();
                    String[] fullNames = email.split(" ");
                    if (!TextUtils.isEmpty(fullNames[0].trim())) {
                        iconStr.append(fullNames[0].trim().substring(0, 1));
                    }

                    if (!TextUtils.isEmpty(fullNames[1].trim())) {
                        iconStr.append(fullNames[1].trim().substring(0, 1));
                    }
                    name = iconStr.toString();
                } else {
                    if (email.trim().length() < 2) {
                        name = email.trim();
                    } else {
                        name = email.trim().substring(0, 2);
                    }
                }
            } else {
                name = "N/A";
            }
        } else {
            StringBuilder iconStr = new StringBuilder();
            if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(firstName.trim())) {
                iconStr.append(firstName.trim().substring(0, 1));
            }

            if (!TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(lastName.trim())) {
                iconStr.append(lastName.trim().substring(0, 1));
            }
            name = iconStr.toString();
        }
        return name;
    }

    /**
     * Null parts become empty but the space is kept, so ("Ann", null) gives "Ann ". Only when both
     * parts are empty is the result "".
     */
    public static String joinNames (String firstName, String lastName) {
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            return "";
        } else {
            return (firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName);
        }
    }

    public static Drawable createAvatarFromContext(Context context, String firstName, String lastName, String email, boolean secondShadow, @ColorRes int color, int size) {
        return createAvatarDrawable(firstName, lastName, email, secondShadow, ContextCompat.getColor(context, color), size);
    }

    public static Drawable createAvatar(String firstName, String lastName, String email, boolean secondShadow, int size) {
        return createAvatarDrawable(firstName, lastName, email, secondShadow, colorForName(initialsOf(firstName, lastName, email)), size);
    }

    /**
     * The text is white, bold and uppercased. secondShadow adds a 2 px translucent black border. A
     * positive size becomes the corner radius of a rounded rectangle, and zero or a negative size
     * draws a circle.
     */
    public static Drawable createAvatarDrawable(String firstName, String lastName, String email, boolean secondShadow, int color, int size) {
        TextDrawable.IConfigBuilder builder = TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .bold()
                .toUpperCase();

        if (secondShadow) {
            builder.withBorder(2).borderColor(Color.parseColor("#33000000"));
        }

        if (size > 0) {
            return builder.endConfig()
                    .roundRect(size)
                    .build(initialsOf(firstName, lastName, email), color);
        } else {
            return builder.endConfig()
                    .round()
                    .build(initialsOf(firstName, lastName, email), color);
        }
    }

    /**
     * Falls back to the email only when both names are empty; a null email gives "".
     */
    public static String displayName(String firstName, String lastName, String email) {
        String name = joinNames(firstName, lastName);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return email == null ? "" : email;
    }

}
