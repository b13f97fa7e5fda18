package unnamed;

/**
 * One multipart file field: the form key, the file name and the body.
 */
public final class FilePart {
    String key;
    String fileName;
    dkl body;

    public FilePart(String aKey, String aFileName, dkl aBody) {
        key = aKey;
        fileName = aFileName;
        body = aBody;
    }
}
