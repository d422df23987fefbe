/*
 * Declares two ways to receive a loaded File: a caller's target, or a sized download target.
 */
package app.glide2;

import java.io.File;

import download.DownloadTarget;

import target.Target;

public interface FileRequestBuilder {

    <Y extends Target<File>> Y into(Y target);

    DownloadTarget<File> downloadOnly(int width, int height);
}
