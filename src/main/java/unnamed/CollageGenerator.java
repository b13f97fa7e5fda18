/*
 * Builds one square group avatar from member images, with a fixed layout for each count from one
 * to nine. loadGroupAvatar checks the connection and the URL list. It empties the shared
 * recentBitmaps list when index is 0, then hands the image at that index to a
 * GroupAvatarCollageStepCallback along with the index, URL list, context and callback. Each
 * collageOfN method returns null if any entry is null or recycled, sizes the output square to the
 * tallest input, and fills a background. It then draws every image into a target rectangle given
 * as fractions of that size, where bounds such as 0.49/0.51 leave thin gutters between cells.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public final class CollageGenerator {
    /**
     * Static, so every call shares one list; within this class it is only ever cleared, by
     * loadGroupAvatar at index 0.
     */
    static List<Bitmap> recentBitmaps;
    /**
     * Fill colour behind the layouts for one, five, six, seven and eight images; the two, three,
     * four and nine layouts start from white instead.
     */
    static final int backgroundColor;

    /**
     * Loads the image at position index of urls; index must lie inside urls, or urls.get throws
     * IndexOutOfBoundsException. callback may be null, in which case failures only show up as the
     * offline toast.
     */
    public static void loadGroupAvatar(Context context, int index,
                                       List<String> urls, Callback2 callback) {
        // Any connect state other than 0 counts as offline: a toast is shown, onError() is called
        // if there is a callback, and no image is requested.
        if (ImClient.InstanceHolder.instance.getConnectState() != 0) {
            ToastUtils.INSTANCE.show("emm网络未连接");
            if (callback != null) {
                callback.onError();
                return;
            }
        } else if (urls.size() != 0) {
            // Index 0 marks the start of a run, so entries left from an earlier run are dropped;
            // later indexes keep the list as it is.
            if (index == 0) {
                CollageGenerator.recentBitmaps.clear();
            }

            // The URL is loaded as a Bitmap and delivered to a new step callback built from the
            // same index, urls, context and callback, so everything the next step needs travels
            // with it.
            ImageUtils.with(context).load(urls.get(index)).asBitmap().into(new GroupAvatarCollageStepCallback(
                                                                                                           index, urls, context, callback)).start();
        } else {
            // An empty URL list is reported through onError with an empty string, not the
            // no-argument form used when offline.
            if (callback != null) {
                callback.onError("");
            }
        }
    }

    // One image: a white tile centered on the background, the image inset on it.
    static Bitmap collageOfOne(List list) {
        // A null or recycled entry aborts the collage with null before anything is allocated, so
        // callers must check the result.
        for (Bitmap item : (List<Bitmap>) list) {
            if (item == null || item.isRecycled()) {
                return null;
            }
        }
        // The square side comes from the tallest image; a single 120 px tall image gives a 120 by
        // 120 output.
        int size = maxHeight(list);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        result.eraseColor(backgroundColor);
        Canvas canvas = new Canvas(result);
        Bitmap tile = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // -1 as an ARGB int is opaque white, so the tile is a plain white square.
        tile.eraseColor(-1);
        // The white square covers 20%..80% of each side; at size 100 that is 20..80.
        canvas.drawBitmap(tile, new Rect(0, 0, size, size),
                new Rect((int) (size * 0.2F), (int) (size * 0.2F), (int) (size * 0.8F), (int) (size * 0.8F)), null);
        // Once drawn, the canvas has already copied the tile's pixels into result, so the tile can
        // be freed at once.
        tile.recycle();
        // Unlike the other layouts, the input is not rescaled: its top-left size by size region
        // goes into 21%..79%. At size 100 that is 21..79, leaving a 1 px white frame inside the
        // 20..80 tile.
        canvas.drawBitmap((Bitmap) list.get(0), new Rect(0, 0, size, size),
                new Rect((int) (size * 0.21F), (int) (size * 0.21F), (int) (size * 0.79F), (int) (size * 0.79F)), null);
        return result;
    }

    // Two images side by side, each cropped to its middle half.
    static Bitmap collageOfTwo(List list) {
        // Same guard as the other layouts: any bad entry yields null.
        for (Bitmap item : (List<Bitmap>) list) {
            if (item == null || item.isRecycled()) {
                return null;
            }
        }
        int size = maxHeight(list);
        // Inputs are stretched to size by size without filtering, so non-square images are
        // distorted first; a 200 by 100 image at size 100 becomes 100 by 100.
        Bitmap first = Bitmap.createScaledBitmap((Bitmap) list.get(0), size, size, false);
        Bitmap second = Bitmap.createScaledBitmap((Bitmap) list.get(1), size, size, false);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        result.eraseColor(-1);
        Canvas canvas = new Canvas(result);
        // Only the middle half of each scaled image is used, x 25%..75% at full height; at size
        // 100 that is a 50 by 100 slice.
        Rect firstSource = new Rect((int) (size * 0.25F), 0, (int) (size * 0.75F), size);
        Rect secondSource = new Rect((int) (size * 0.25F), 0, (int) (size * 0.75F), size);
        // The left cell ends at 49% and the right starts at 51%, leaving a 2% white gutter; at
        // size 100 each 50 px slice is squeezed into 49 px, at 0..49 and 51..100.
        Rect leftTarget = new Rect(0, 0, (int) (size * 0.49F), size);
        Rect rightTarget = new Rect((int) (size * 0.51F), 0, size, size);
        canvas.drawBitmap(first, firstSource, leftTarget, null);
        canvas.drawBitmap(second, secondSource, rightTarget, null);
        // createScaledBitmap can return the input itself when it already has the requested size;
        // the identity check keeps the caller's bitmap from being recycled.
        if (first != list.get(0)) first.recycle();
        if (second != list.get(1)) second.recycle();
        return result;
    }

    // Three images: the second as a band across the top, the others below it.
    static Bitmap collageOfThree(List list) {
        for (Bitmap item : (List<Bitmap>) list) {
            if (item == null || item.isRecycled()) {
                return null;
            }
        }
        int size = maxHeight(list);
        Bitmap first = Bitmap.createScaledBitmap((Bitmap) list.get(0), size, size, false);
        Bitmap second = Bitmap.createScaledBitmap((Bitmap) list.get(1), size, size, false);
        Bitmap third = Bitmap.createScaledBitmap((Bitmap) list.get(2), size, size, false);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        result.eraseColor(-1);
        Canvas canvas = new Canvas(result);
        // The second image gives only its middle band, y 25%..75%, to the top half; at size 200,
        // rows 50..150 go into y 0..98, so its shape is roughly kept.
        Rect middleBand = new Rect(0, (int) (size * 0.25F), size, (int) (size * 0.75F));
        // The first and third images are drawn whole into the lower quadrants; at size 200, those
        // are x 0..98 and 102..200, both at y 102..200.
        Rect firstSource = new Rect(0, 0, size, size);
        Rect thirdSource = new Rect(0, 0, size, size);
        Rect topTarget = new Rect(0, 0, size, (int) (size * 0.49F));
        Rect bottomLeftTarget = new Rect(0, (int) (size * 0.51F), (int) (size * 0.49F), size);
        Rect bottomRightTarget = new Rect((int) (size * 0.51F), (int) (size * 0.51F), size, size);
        canvas.drawBitmap(second, middleBand, topTarget, null);
        canvas.drawBitmap(first, firstSource, bottomLeftTarget, null);
        canvas.drawBitmap(third, thirdSource, bottomRightTarget, null);
        if (first != list.get(0)) first.recycle();
        if (third != list.get(2)) third.recycle();
        if (second != list.get(1)) second.recycle();
        return result;
    }

    // Four images in a two by two grid.
    static Bitmap collageOfFour(List list) {
        for (Bitmap item : (List<Bitmap>) list) {
            if (item == null || item.isRecycled()) {
                return null;
            }
        }
        int size = maxHeight(list);
        Bitmap first = Bitmap.createScaledBitmap((Bitmap) list.get(0), size, size, false);
        Bitmap second = Bitmap.createScaledBitmap((Bitmap) list.get(1), size, size, false);
        Bitmap third = Bitmap.createScaledBitmap((Bitmap) list.get(2), size, size, false);
        Bitmap fourth = Bitmap.createScaledBitmap((Bitmap) list.get(3), size, size, false);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        result.eraseColor(-1);
        Canvas canvas = new Canvas(result);
        // All four sources are the whole scaled image; only the targets differ.
        Rect secondSource = new Rect(0, 0, size, size);
        Rect firstSource = new Rect(0, 0, size, size);
        Rect fourthSource = new Rect(0, 0, size, size);
        Rect thirdSource = new Rect(0, 0, size, size);
        // The quadrants split at 49% and 51%; at size 100 each cell is 49 px square with a gutter
        // at 49..51.
        Rect topLeftTarget = new Rect(0, 0, (int) (size * 0.49F), (int) (size * 0.49F));
        Rect topRightTarget = new Rect((int) (size * 0.51F), 0, size, (int) (size * 0.49F));
        Rect bottomLeftTarget = new Rect(0, (int) (size * 0.51F), (int) (size * 0.49F), size);
        Rect bottomRightTarget = new Rect((int) (size * 0.51F), (int) (size * 0.51F), size, size);
        // List order maps to cells as first bottom-left, second top-left, third bottom-right and
        // fourth top-right, so the first two entries fill the left column from the bottom up.
        canvas.drawBitmap(first, firstSource, bottomLeftTarget, null);
        canvas.drawBitmap(third, thirdSource, bottomRightTarget, null);
        canvas.drawBitmap(second, secondSource, topLeftTarget, null);
        canvas.drawBitmap(fourth, fourthSource, topRightTarget, null);
        if (first != list.get(0)) first.recycle();
        if (second != list.get(1)) second.recycle();
        if (third != list.get(2)) third.recycle();
        if (fourth != list.get(3)) fourth.recycle();
        return result;
    }

    // Five images: two on the upper row, three on the lower row, over white tiles.
    static Bitmap collageOfFive(List list) {
        for (Bitmap item : (List<Bitmap>) list) {
            if (item == null || item.isRecycled()) {
                return null;
            }
        }
        int size = maxHeight(list);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        result.eraseColor(backgroundColor);
        Canvas canvas = new Canvas(result);
        Bitmap topTile = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        topTile.eraseColor(-1);
        // The upper white tile spans x 17%..83% and y 17%..50%, just larger than the two upper
        // cells at 18..82; at size 100 it is 17..83 by 17..50.
        canvas.drawBitmap(topTile, new Rect(0, 0, size, size),
                new Rect((int) (size * 0.17F), (int) (size * 0.17F), (int) (size * 0.83F), (int) (size * 0.5F)), null);
        Bitmap bottomTile = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bottomTile.eraseColor(-1);
        // The lower tile spans the full width at y 50%..83%, behind the three lower cells at y
        // 51..82 when size is 100.
        canvas.drawBitmap(bottomTile, new Rect(0, 0, size, size), new Rect(0, (int) (size * 0.5F), size, (int) (size * 0.83F)), null);
        topTile.recycle();
        bottomTile.recycle();
        // The loop covers every entry; indexes past the cases fall to default and keep an empty
        // target rectangle.
        for (int i = 0; i < list.size(); i++) {
            Rect source = new Rect(0, 0, size, size);
            Rect target = new Rect();
            // Each cell is 31% of size; at size 100 the upper pair sits at x 18..49 and 51..82,
            // and the lower three at 1..32, 34..65 and 67..99.
            switch (i) {
                case 0:
                    target = new Rect((int) (size * 0.18F), (int) (size * 0.18F), (int) (size * 0.49F), (int) (size * 0.49F));
                    break;
                case 1:
                    target = new Rect((int) (size * 0.51F), (int) (size * 0.18F), (int) (size * 0.82F), (int) (size * 0.49F));
                    break;
                case 2:
                    target = new Rect((int) (size * 0.01F), (int) (size * 0.51F), (int) (size * 0.32F), (int) (size * 0.82F));
                    break;
                case 3:
                    target = new Rect((int) (size * 0.34F), (int) (size * 0.51F), (int) (size * 0.65F), (int) (size * 0.82F));
                    break;
                case 4:
                    target = new Rect((int) (size * 0.67F), (int) (size * 0.51F), (int) (size * 0.99F), (int) (size * 0.82F));
                    break;
                default:
                    break;
            }
            // Each image is scaled inside the loop, so only one scaled copy is alive at a time; it
            // is recycled right after drawing unless it is the input itself.
            Bitmap scaled = Bitmap.createScaledBitmap((Bitmap) list.get(i), size, size, false);
            canvas.drawBitmap(scaled, source, target, null);
            if (scaled != list.get(i)) scaled.recycle();
        }
        return result;
    }

    // Six images in two rows of three over a white band.
    static Bitmap collageOfSix(List list) {
        for (Bitmap item : (List<Bitmap>) list) {
            if (item == null || item.isRecycled()) {
                return null;
            }
        }
        int size = maxHeight(list);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        result.eraseColor(backgroundColor);
        Canvas canvas = new Canvas(result);
        Bitmap tile = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        tile.eraseColor(-1);
        // One white band, y 17%..83% at full width, backs both rows; at size 100 it runs 17..83,
        // while the cells sit at 18..49 and 51..82.
        canvas.drawBitmap(tile, new Rect(0, 0, size, size), new Rect(0, (int) (size * 0.17F), size, (int) (size * 0.83F)), null);
        tile.recycle();
        for (int i = 0; i < list.size(); i++) {
            Rect source = new Rect(0, 0, size, size);
            Rect target = new Rect();
            // Indexes 0..2 fill the upper row and 3..5 the lower row, left to right, at columns
            // 1..32, 34..65 and 67..99 when size is 100.
            switch (i) {
                case 0:
                    target = new Rect((int) (size * 0.01F), (int) (size * 0.18F), (int) (size * 0.32F), (int) (size * 0.49F));
                    break;
                case 1:
                    target = new Rect((int) (size * 0.34F), (int) (size * 0.18F), (int) (size * 0.65F), (int) (size * 0.49F));
                    break;
                case 2:
                    target = new Rect((int) (size * 0.67F), (int) (size * 0.18F), (int) (size * 0.99F), (int) (size * 0.49F));
                    break;
                case 3:
                    target = new Rect((int) (size * 0.01F), (int) (size * 0.51F), (int) (size * 0.32F), (int) (size * 0.82F));
                    break;
                case 4:
                    target = new Rect((int) (size * 0.34F), (int) (size * 0.51F), (int) (size * 0.65F), (int) (size * 0.82F));
                    break;
                case 5:
                    target = new Rect((int) (size * 0.67F), (int) (size * 0.51F), (int) (size * 0.99F), (int) (size * 0.82F));
                    break;
                default:
                    break;
            }
            Bitmap scaled = Bitmap.createScaledBitmap((Bitmap) list.get(i), size, size, false);
            canvas.drawBitmap(scaled, source, target, null);
            if (scaled != list.get(i)) scaled.recycle();
        }
        return result;
    }

    // Seven images: rows of two, three and two over white tiles.
    static Bitmap collageOfSeven(List list) {
        for (Bitmap item : (List<Bitmap>) list) {
            if (item == null || item.isRecycled()) {
                return null;
            }
        }
        int size = maxHeight(list);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        result.eraseColor(backgroundColor);
        Canvas canvas = new Canvas(result);
        Bitmap topTile = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        topTile.eraseColor(-1);
        // Three white tiles stack at y 0..33, 33..66 and 66..100 when size is 100; the top and
        // bottom ones span only x 17..83 to back the pairs, and the middle one spans the full
        // width for the row of three.
        canvas.drawBitmap(topTile, new Rect(0, 0, size, size),
                new Rect((int) (size * 0.17F), 0, (int) (size * 0.83F), (int) (size * 0.33F)), null);
        Bitmap middleTile = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        middleTile.eraseColor(-1);
        canvas.drawBitmap(middleTile, new Rect(0, 0, size, size), new Rect(0, (int) (size * 0.33F), size, (int) (size * 0.66F)), null);
        Bitmap bottomTile = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bottomTile.eraseColor(-1);
        canvas.drawBitmap(bottomTile, new Rect(0, 0, size, size),
                new Rect((int) (size * 0.17F), (int) (size * 0.66F), (int) (size * 0.83F), size), null);
        topTile.recycle();
        middleTile.recycle();
        bottomTile.recycle();
        for (int i = 0; i < list.size(); i++) {
            Rect source = new Rect(0, 0, size, size);
            Rect target = new Rect();
            // Indexes 0..1 form the top pair, 2..4 the middle row and 5..6 the bottom pair; at
            // size 100 the rows sit at y 1..32, 34..65 and 67..99.
            switch (i) {
                case 0:
                    target = new Rect((int) (size * 0.18F), (int) (size * 0.01F), (int) (size * 0.49F), (int) (size * 0.32F));
                    break;
                case 1:
                    target = new Rect((int) (size * 0.51F), (int) (size * 0.01F), (int) (size * 0.82F), (int) (size * 0.32F));
                    break;
                case 2:
                    target = new Rect((int) (size * 0.01F), (int) (size * 0.34F), (int) (size * 0.32F), (int) (size * 0.65F));
                    break;
                case 3:
                    target = new Rect((int) (size * 0.34F), (int) (size * 0.34F), (int) (size * 0.65F), (int) (size * 0.65F));
                    break;
                case 4:
                    target = new Rect((int) (size * 0.67F), (int) (size * 0.34F), (int) (size * 0.99F), (int) (size * 0.65F));
                    break;
                case 5:
                    target = new Rect((int) (size * 0.18F), (int) (size * 0.67F), (int) (size * 0.49F), (int) (size * 0.99F));
                    break;
                case 6:
                    target = new Rect((int) (size * 0.51F), (int) (size * 0.67F), (int) (size * 0.82F), (int) (size * 0.99F));
                    break;
                default:
                    break;
            }
            Bitmap scaled = Bitmap.createScaledBitmap((Bitmap) list.get(i), size, size, false);
            canvas.drawBitmap(scaled, source, target, null);
            if (scaled != list.get(i)) scaled.recycle();
        }
        return result;
    }

    // Eight images: a row of two above two rows of three.
    static Bitmap collageOfEight(List list) {
        for (Bitmap item : (List<Bitmap>) list) {
            if (item == null || item.isRecycled()) {
                return null;
            }
        }
        int size = maxHeight(list);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        result.eraseColor(backgroundColor);
        Canvas canvas = new Canvas(result);
        Bitmap topTile = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        topTile.eraseColor(-1);
        canvas.drawBitmap(topTile, new Rect(0, 0, size, size),
                new Rect((int) (size * 0.17F), 0, (int) (size * 0.83F), (int) (size * 0.33F)), null);
        Bitmap lowerTile = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        lowerTile.eraseColor(-1);
        // Under the narrow top tile, one full-width white tile covers everything from 33% down,
        // for the two rows of three.
        canvas.drawBitmap(lowerTile, new Rect(0, 0, size, size), new Rect(0, (int) (size * 0.33F), size, size), null);
        topTile.recycle();
        lowerTile.recycle();
        for (int i = 0; i < list.size(); i++) {
            Rect source = new Rect(0, 0, size, size);
            Rect target = new Rect();
            // Indexes 0..1 form the top pair, and 2..4 and 5..7 the two rows of three.
            switch (i) {
                case 0:
                    target = new Rect((int) (size * 0.18F), (int) (size * 0.01F), (int) (size * 0.49F), (int) (size * 0.32F));
                    break;
                case 1:
                    target = new Rect((int) (size * 0.51F), (int) (size * 0.01F), (int) (size * 0.82F), (int) (size * 0.32F));
                    break;
                case 2:
                    target = new Rect((int) (size * 0.01F), (int) (size * 0.34F), (int) (size * 0.32F), (int) (size * 0.65F));
                    break;
                case 3:
                    target = new Rect((int) (size * 0.34F), (int) (size * 0.34F), (int) (size * 0.65F), (int) (size * 0.65F));
                    break;
                case 4:
                    target = new Rect((int) (size * 0.67F), (int) (size * 0.34F), (int) (size * 0.99F), (int) (size * 0.65F));
                    break;
                case 5:
                    target = new Rect((int) (size * 0.01F), (int) (size * 0.67F), (int) (size * 0.32F), (int) (size * 0.99F));
                    break;
                case 6:
                    target = new Rect((int) (size * 0.34F), (int) (size * 0.67F), (int) (size * 0.65F), (int) (size * 0.99F));
                    break;
                case 7:
                    target = new Rect((int) (size * 0.67F), (int) (size * 0.67F), (int) (size * 0.99F), (int) (size * 0.99F));
                    break;
                default:
                    break;
            }
            Bitmap scaled = Bitmap.createScaledBitmap((Bitmap) list.get(i), size, size, false);
            canvas.drawBitmap(scaled, source, target, null);
            if (scaled != list.get(i)) scaled.recycle();
        }
        return result;
    }

    // Nine images in a three by three grid.
    static Bitmap collageOfNine(List list) {
        for (Bitmap item : (List<Bitmap>) list) {
            if (item == null || item.isRecycled()) {
                return null;
            }
        }
        int size = maxHeight(list);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // A white fill alone is enough here, because the grid covers the whole square apart from
        // the 1% margins and gutters.
        result.eraseColor(-1);
        Canvas canvas = new Canvas(result);
        for (int i = 0; i < list.size(); i++) {
            Rect source = new Rect(0, 0, size, size);
            Rect target = new Rect();
            // Index i lands in column i % 3 and row i / 3; each cell starts at 1%, 34% or 67% and
            // spans 31%. At size 100, index 4 gets 34..65 on both axes.
            switch (i) {
                case 0:
                    target = new Rect((int) (size * 0.01F), (int) (size * 0.01F), (int) (size * 0.32F), (int) (size * 0.32F));
                    break;
                case 1:
                    target = new Rect((int) (size * 0.34F), (int) (size * 0.01F), (int) (size * 0.65F), (int) (size * 0.32F));
                    break;
                case 2:
                    target = new Rect((int) (size * 0.67F), (int) (size * 0.01F), (int) (size * 0.99F), (int) (size * 0.32F));
                    break;
                case 3:
                    target = new Rect((int) (size * 0.01F), (int) (size * 0.34F), (int) (size * 0.32F), (int) (size * 0.65F));
                    break;
                case 4:
                    target = new Rect((int) (size * 0.34F), (int) (size * 0.34F), (int) (size * 0.65F), (int) (size * 0.65F));
                    break;
                case 5:
                    target = new Rect((int) (size * 0.67F), (int) (size * 0.34F), (int) (size * 0.99F), (int) (size * 0.65F));
                    break;
                case 6:
                    target = new Rect((int) (size * 0.01F), (int) (size * 0.67F), (int) (size * 0.32F), (int) (size * 0.99F));
                    break;
                case 7:
                    target = new Rect((int) (size * 0.34F), (int) (size * 0.67F), (int) (size * 0.65F), (int) (size * 0.99F));
                    break;
                case 8:
                    target = new Rect((int) (size * 0.67F), (int) (size * 0.67F), (int) (size * 0.99F), (int) (size * 0.99F));
                    break;
                default:
                    break;
            }
            Bitmap scaled = Bitmap.createScaledBitmap((Bitmap) list.get(i), size, size, false);
            canvas.drawBitmap(scaled, source, target, null);
            if (scaled != list.get(i)) scaled.recycle();
        }
        return result;
    }

    /**
     * The largest height in the list serves as both width and height of the output, so input
     * widths never affect the size. An empty list gives 0, which Bitmap.createBitmap rejects with
     * IllegalArgumentException.
     */
    static int maxHeight(List<Bitmap> bitmaps) {
        int v0 = 0;
        for (Bitmap bitmap : bitmaps) {
            v0 = bitmap.getHeight() > v0 ? bitmap.getHeight() : v0;
        }

        return v0;
    }

    static {
        // Runs once when the class loads, so recentBitmaps is never null when loadGroupAvatar
        // clears it, and the colour is parsed only once.
        CollageGenerator.recentBitmaps = new ArrayList();
        backgroundColor = Color.parseColor("#FFE6E9F2");
    }

    /**
     * The no-argument onError serves the offline case and upload errors in UploadErrorListener.
     * The String overload gets an empty string for an empty URL list, and the uploaded URL from
     * GroupAvatarUploadListener.
     */
    public interface Callback2 {
        void onError();

        void onError(String arg1);
    }
}
