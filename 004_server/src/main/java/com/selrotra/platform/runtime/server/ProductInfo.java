/*
 * Holds a product's build metadata, read by parse from a "version.properties" file inside a given
 * directory. parse loads the file, takes out the fixed keys one by one, turns the build date text
 * into a Date with the "yyyy-MM-dd HH:mm" pattern, and copies whatever keys remain into an extra
 * map that getValue reads. If the directory or file is missing, or the file gives no properties,
 * parse returns one shared instance whose fields are all null. toString prints the main fields as
 * a framed block for logging.
 */
package com.selrotra.platform.runtime.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class ProductInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productFamily;
    private String vendor;

    private String name;
    private String description;
    private String version;
    private String branch;

    private String buildNo;
    private String buildFullNo;

    private Date buildDate;
    /**
     * Holds only the keys that are not one of the fixed fields. The constructor copies entries in,
     * so later changes to the caller's map do not show up here.
     */
    private Map<String, String> otherInfoMap = new LinkedHashMap<String, String>();

    /**
     * Every failure path in parse returns this same object. Its fields are all null and its extra
     * map is empty.
     */
    private static final ProductInfo NULL_PRODUCT = new ProductInfo();

    /**
     * Package-visible because the same pattern is used both to parse build.date and to print it in
     * toString.
     */
    static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd HH:mm";

    public ProductInfo() {
    }

    public ProductInfo(String productFamily, String name, String description,
                       String version, final String branch, String buildNo,
                       Date buildDate, String vendor) {
        this(productFamily, name, description, version, branch, buildNo, buildDate, vendor, null);
    }

    public ProductInfo(String productFamily, String name, String description,
                       String version, final String branch, String buildNo,
                       Date buildDate, String vendor, Map<String, String> otherInfoMap) {

        this.name = name;
        this.description = description;
        this.version = version;
        this.branch = branch;
        this.buildNo = buildNo;
        // The full number is the build date written as twelve digits down to the minute, then
        // "--", then the build number. For example, build number "42" gives "<yyyyMMddHHmm>--42".
        // If either the number or the date is missing, it stays null.
        if (buildNo != null && buildDate != null) {
            this.buildFullNo = date2String("yyyyMMddHHmm", buildDate) + "--"
                    + buildNo;
        }
        this.buildDate = buildDate;
        this.productFamily = productFamily;
        this.vendor = vendor;
        // A null map is allowed and leaves the extra map empty.
        if (otherInfoMap != null) {
            this.otherInfoMap.putAll(otherInfoMap);
        }

    }

    public String getProductFamily() {
        return productFamily;
    }

    public String getVendor() {
        return vendor;
    }

    public String getValue(String key) {
        return otherInfoMap.get(key);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getVersion() {
        return version;
    }

    public String getBranch() {
        return branch;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public String getBuildFullNo() {
        return buildFullNo;
    }

    public Date getBuildDate() {
        return buildDate;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("\n=====================================================")
                .append('\n');
        builder.append("#Product Information").append(" : ").append('\n');
        builder.append("    product.family=").append(productFamily).append('\n');
        builder.append("    product.name=").append(getName()).append('\n');
        builder.append("    version=").append(getVersion()).append('\n');
        builder.append("    branch=").append(getBranch()).append('\n');
        builder.append("    build.no=").append(getBuildNo()).append('\n');
        // date2String returns null for a missing date, and StringBuilder then appends the text
        // "null".
        builder.append("    build.date=")
                .append(date2String(DATE_FORMAT_PATTERN, getBuildDate()))
                .append('\n');
        builder.append("    vendor=").append(vendor).append('\n');
        builder.append("=====================================================")
                .append('\n');
        return builder.toString();
    }

    public static ProductInfo parse(File versionDir) {
        // A null or missing directory is handled the same as a missing file.
        if (versionDir == null || !versionDir.exists() ) {
            return NULL_PRODUCT;
        }

        File versionFile = new File(versionDir, "version.properties");
        if (!versionFile.exists()) {
            return NULL_PRODUCT;
        }

        final Properties versionProp = load(versionFile);
        // load swallows read errors and returns empty Properties, so an unreadable file also ends
        // here.
        if (versionProp.size() == 0) {
            return NULL_PRODUCT;
        }

        // Each fixed key is removed as it is read. This must finish before the loop below, because
        // the loop copies everything still left into the extra map.
        String productFamily = getAndRemove(versionProp, "product.family");
        String name = getAndRemove(versionProp, "name");
        String description = getAndRemove(versionProp, "description");
        String version = getAndRemove(versionProp, "version");
        String branch = getAndRemove(versionProp, "branch");
        String buildNo = getAndRemove(versionProp, "build.no");
        Date buildDate = null;
        // An absent date just gives null. A malformed one throws, is caught and printed here, and
        // leaves buildDate null, so vendor and the extra keys are still read.
        try {
            buildDate = string2Date(DATE_FORMAT_PATTERN, getAndRemove(versionProp, "build.date"));
        }catch (Throwable e){
            e.printStackTrace();
        }

        String vendor = getAndRemove(versionProp, "vendor");

        final Map<String, String> otherInfoMap = new LinkedHashMap<String, String>();

        for (Iterator<Object> it = versionProp.keySet().iterator(); it.hasNext();) {
            // The cast holds for keys that Properties.load put in, since those are always strings.
            String key = (String) it.next();
            otherInfoMap.put(key, versionProp.getProperty(key));
        }
        return new ProductInfo(productFamily, name, description, version,
                branch, buildNo, buildDate, vendor, otherInfoMap);
    }

    /**
     * Returns null for an absent key. Removing an absent key changes nothing.
     */
    private static String getAndRemove(Properties prop, String key) {
        String value = prop.getProperty(key);
        prop.remove(key);
        return value;
    }

    /**
     * Returns empty Properties on any failure to open or read. The stream is closed in finally
     * whether or not loading succeeded.
     */
    private static Properties load(File propertiesFile) {
        Properties prop = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(propertiesFile);
            prop.load(in);
        } catch (Throwable e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Throwable e) {
            }
        }
        return prop;
    }

    private static Date string2Date(String pattern, String timeString)  {

        if (timeString == null) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // The parse position exposes partial matches. For text with extra characters after the
        // minutes, parsing stops early, so the index is less than the length and the value is
        // rejected.
        ParsePosition pos = new ParsePosition(0);
        Date date = dateFormat.parse(timeString, pos);
        if (date == null || pos.getIndex() != timeString.length()) {
            // The ParseException is wrapped in an unchecked IllegalArgumentException with offset
            // -1. parse catches it by catching Throwable.
            throw new IllegalArgumentException(new ParseException(
                    "Unable to parse the date: " + timeString
                            + ", the right time format is " + DATE_FORMAT_PATTERN,
                    -1));
        }
        return date;
    }

    /**
     * Returns null for a null date. A new formatter is made on every call, so no formatter is
     * shared between threads.
     */
    static String date2String(String pattern, Date date) {
        if (date == null) {
            return null;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

        return dateFormat.format(date);
    }

}
