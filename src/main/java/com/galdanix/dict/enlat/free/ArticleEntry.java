/*
 * Loads one dictionary article or structure node from the application's database and, for
 * articles, turns the stored description into a complete themed HTML page. The constructor chooses
 * the path by mode. Mode 0 with an id above 100000000 reads only the name, case name and parent
 * through loadParent. Mode 3 reads the full word row through loadEntry, which decodes the
 * description blob and then calls buildHtml. buildHtml reads colours and font size from the
 * activity's theme manager and settings, rewrites the markup, optionally passes it through
 * linkifyWords, and stores the page in html; when no row is found entryId is set to 0.
 */
package com.galdanix.dict.enlat.free;

import android.database.Cursor;
import android.os.Build;

public class ArticleEntry {

    /**
     * Decoded article text that buildHtml starts from; it must be filled before buildHtml runs.
     */
    String description = "";
    /**
     * Finished page markup, written only by buildHtml; it stays empty after loadParent or when no
     * row was found.
     */
    String html = "";
    String word = "";
    String caseWord = "";
    /**
     * Compared with 1 in buildHtml to pick between the first and second direction label.
     */
    Integer parentId = -1;
    Integer entryId = -1;
    /**
     * Row id read as a string; left empty when the result has no id column.
     */
    String key = "";
    String altText = "";
    Integer mode = -1;
    /**
     * Stays 0 when the result has no editiondt column.
     */
    Long editionDate = 0L;
    MainActivity activity;
    MyApplication application;

    /**
     * References are stored before any load because both load methods use application.database and
     * buildHtml reads the activity; any other mode, or mode 0 with a smaller id, loads nothing and
     * keeps the field defaults.
     */
    public ArticleEntry(Integer entryid, Integer mode, MyApplication mapp, MainActivity mainActivity) {
        this.activity = mainActivity;
        this.application = mapp;
        this.mode = mode;
        this.entryId = entryid;

        if (this.mode.equals(0) && entryid > 100000000) {
            loadParent();
        }

        if (this.mode.equals(3)) {
            loadEntry();
        }
    }

    // Strips the alpha byte from a #AARRGGBB color string.
    public String getResourceText(int id) {
        String value = activity.getResources().getString(id);
        // Only 9-character values are shortened: "#80FF0000" becomes "#FF0000", while a
        // 7-character "#FF0000" is returned unchanged.
        if (value.length() == 9) {
            value = "#" + value.substring(3);
        }
        return value;
    }

    // Wraps each plain word outside tags and brackets in a span that reports the word via alert().
    public String linkifyWords(String description) {

        boolean isInTag = false;
        boolean isInBrackets = false;
        int wordStart = -1;
        // Only the first 2000 characters are scanned, and the cut is moved back to the nearest
        // space at or before index 2000 so no word is split; for example, if character 2000 is a
        // letter and 1995 is a space, endoffset becomes 1995.
        int endoffset = 2000;

        StringBuilder builder = new StringBuilder(20000);

        int offset = 0;

        if (description.length() > 2000) {
            char symbol = description.charAt(2000);

            while (symbol != ' ') {
                endoffset--;
                symbol = description.charAt(endoffset);
            }

        } else {
            endoffset = description.length();
        }

        // isInTag and isInBrackets are set when '<' or '[' is read and cleared only after the
        // matching '>' or ']' has been handled, so the delimiters themselves count as markup.
        for (; offset < endoffset; ) {
            char symbol = description.charAt(offset);

            if (symbol == '[') {
                isInBrackets = true;
            }

            if (symbol == '<') {
                isInTag = true;
            }

            // A word can start only outside markup, but a word already started is still closed
            // here even when the character that ends it opens a tag or bracket.
            if ((!(isInTag || isInBrackets)) || wordStart >= 0) {
                // Example with "cat dog": 'c' at offset 0 starts a word, the space at offset 3
                // closes it as "cat " with alert text "cat", 'd' at offset 4 starts the next word,
                // and offset 6, the last scanned character, closes "dog".
                if (wordStart == -1) {
                    wordStart = offset;
                } else {
                    if (symbol == ' ' || symbol == ';' || symbol == '.' || symbol == ',' || symbol == '[' || symbol == '<' || symbol == '}' || symbol == '{' || symbol == '(' || symbol == ')' || symbol == '|' || symbol == '\\' || symbol == '/' || symbol == '=' || symbol == '@' || symbol == '$'  || symbol == '\n' || symbol == '\r' || (offset == endoffset - 1)) {                        

                        StringBuilder link = new StringBuilder(50);

                        // When the word ends at '<' or '[', that delimiter is left out of the word
                        // because the markup branch below appends it itself; any other delimiter
                        // is kept as the word's last character.
                        if (isInTag || isInBrackets) {
                            link.append(description.substring(wordStart, offset));
                        } else {
                            link.append(description.substring(wordStart, offset + 1));
                        }

                        // HTML entities such as "&amp;" and pieces containing '#' or '$' are
                        // copied through without a span.
                        if (link.toString().startsWith("&") && link.toString().endsWith(";")) {
                            builder.append(link);

                        } else if (link.toString().contains("#") || link.toString().contains("$")) {
                            builder.append(link);

                        } else {
                            StringBuilder linkTarget = new StringBuilder(50);
                            for (int i = 0; i <= link.length() - 1; i++) {
                                char letter = link.charAt(i);
                                if (Character.isLetter(letter) || Character.isDigit(letter) || letter == '-' || letter == '\'') {
                                    linkTarget.append(letter);
                                }
                            }

                            // The alert text keeps only letters, digits, hyphens and apostrophes,
                            // and it must be at least two characters long. Apostrophes become
                            // &#39; so they cannot close the quoted onclick attribute.
                            if (linkTarget.length() > 1) {
                                builder.append("<span onclick='alert(\"" + linkTarget.toString().replace("'", "&#39;") + "\");'>");
                                builder.append(link);
                                builder.append("</span>");
                            } else {
                                builder.append(link);
                            }
                        }

                        // Clearing the start lets the next character outside markup begin a new
                        // word.
                        wordStart = -1;
                    }
                }
                // Inside markup the raw character is copied here; outside markup, characters reach
                // the output only through the word substrings.
                if (isInTag || isInBrackets) {
                    builder.append(symbol);
                }
            } else {
                builder.append(symbol);
            }

            if (isInTag) {
                if (symbol == '>') {
                    isInTag = false;
                }
            }

            if (isInBrackets) {
                if (symbol == ']') {
                    isInBrackets = false;
                }
            }

            offset++;
        }

        // A word begun by the last scanned character is that character alone, kept as it is.
        if (wordStart >= 0) {
            builder.append(description.substring(wordStart, endoffset));
        }

        // Text beyond the scanned window is appended without any spans.
        if (description.length() > endoffset) {
            builder.append(description.substring(endoffset));
        }

        return builder.toString();
    }

    /**
     * Reads the word row for entryId and uses only its first row. Columns are found by name, and
     * the optional id and editiondt columns are read only when getColumnIndex does not return -1.
     * On success the blob is decoded with StringDecoder and buildHtml runs, so html is ready when
     * the constructor returns; with no row entryId becomes 0 and html stays empty. The cursor is
     * closed on both paths.
     */
    public void loadEntry() {
        Cursor cursor = application.database.queryWordById(entryId, application);
        if (cursor.moveToFirst()) {
            int indexWord = cursor.getColumnIndex("word");
            int indexCaseWord = cursor.getColumnIndex("caseword");
            int indexParentId = cursor.getColumnIndex("parentid");
            int indexDirection = cursor.getColumnIndex("direction");
            int indexDescrBlob = cursor.getColumnIndex("descrblob");
            int indexId = cursor.getColumnIndex("id");
            int indexEditionDt = cursor.getColumnIndex("editiondt");

            byte[] contents = cursor.getBlob(indexDescrBlob);
            description = new StringDecoder().decode(contents);
            word = cursor.getString(indexWord);
            caseWord = cursor.getString(indexCaseWord);
            // Results without a parentid column fall back to the direction column, so parentId
            // then holds the direction value that buildHtml compares with 1.
            if (indexParentId > -1) {
                parentId = cursor.getInt(indexParentId);
            } else {
                parentId = cursor.getInt(indexDirection);
            }

            if (indexId > -1) {
                key = cursor.getString(indexId);
            }

            if (indexEditionDt > -1) {
                editionDate = cursor.getLong(indexEditionDt);
            }

            buildHtml();
        } else {
            entryId = 0;
        }
        cursor.close();
    }

    /**
     * Reads a structure node by entryId: name and casename fill word and caseWord. Unlike
     * loadEntry it reads no description and does not call buildHtml, so html stays empty. With no
     * row entryId becomes 0.
     */
    public void loadParent() {
        Cursor cursor = application.database.queryStructureById(entryId);
        if (cursor.moveToFirst()) {

            int indexWord = cursor.getColumnIndex("name");
            int indexCaseWord = cursor.getColumnIndex("casename");
            int indexParentId = cursor.getColumnIndex("parentid");
            int indexId = cursor.getColumnIndex("id");
            int indexEditionDt = cursor.getColumnIndex("editiondt");

            word = cursor.getString(indexWord);
            caseWord = cursor.getString(indexCaseWord);
            // parentid is read without checking its index, so the structure result has to include
            // that column.
            parentId = cursor.getInt(indexParentId);
            if (indexId > -1) {
                key = cursor.getString(indexId);
            }

            if (indexEditionDt > -1) {
                editionDate = cursor.getLong(indexEditionDt);
            }
        } else {
            entryId = 0;
        }
        cursor.close();
    }

    /**
     * Builds the page in stages on the html string: a source credit, colour placeholders, the
     * image path, heading detection, numbering styles, optional word spans, then the head, caption
     * and body wrapper. It reads the theme manager and settings through activity.
     */
    public void buildHtml() {

        html = description;

        String background = getResourceText(activity.themeManager.background);
        // Font size is the setting minus 6, rounded: a setting of 18.0 gives 12pt for the body and
        // 8pt for the direction label.
        Integer fontSize = Math.round(activity.appSettings.fontSize - 6.0f);
        String fontSizeStr = fontSize.toString();

        Integer smFontSizeInt = fontSize - 4;
        String smFontSizeStr = smFontSizeInt.toString();

        String descriptionColorCode = getResourceText(activity.themeManager.descriptionColor);

        // Each custom tag in the stored markup gets a theme colour; b1 to b4 are also the tags
        // inserted by the numbering rules below.
        String styleCode = "t { color: " + getResourceText(activity.themeManager.primaryColor) + " }" + "tr { color: " + getResourceText(activity.themeManager.primaryColor) + " }"
                + "trn { color: " + getResourceText(activity.themeManager.primaryColor) + " }"
                + "synonims { color: " + getResourceText(activity.themeManager.secondaryColor) + " }"
                + "num { color: " + getResourceText(activity.themeManager.primaryColor) + " }"
                + "descr { color: " + getResourceText(activity.themeManager.descriptionColor) + " }"
                + "sppart { color: " + getResourceText(activity.themeManager.primaryColor) + " }"
                + "b1 { color: " + getResourceText(activity.themeManager.primaryColor) + " }"
                + "b2 { color: " + getResourceText(activity.themeManager.secondaryColor) + " }"
                + "b3 { color: " + getResourceText(activity.themeManager.primaryColor) + " }"
                + "b4 { color: " + getResourceText(activity.themeManager.secondaryColor) + " }";

        String style = "";
        // With the embedded-font setting, the body font is loaded from the app's assets folder;
        // both branches share the same margin, colour, size and tag styles.
        if (activity.appSettings.useEmbeddedFont) {
            style = "<head><style> @font-face { font-family: 'Code2000';  src: url('file:///android_asset/fonts/code2000.ttf');}" + " body { margin: 10px; font-family: 'Code2000'; color:" + descriptionColorCode + "; font-size: " + fontSizeStr + "pt; }" + styleCode + "</style></head>";
        } else {
            style = "<head><style>" + "body { margin: 10px; color:" + getResourceText(activity.themeManager.descriptionColor) + "; font-size: " + fontSizeStr + "pt; }" + styleCode + "</style></head>";
        }

        // When the full-version link string contains either of two site names, a source credit
        // paragraph is appended to the article.
        if (activity.getString(R.string.linktofull).contains("caloriesrus") || activity.getString(R.string.linktofull).contains("dobavkirus")) {
            html = html.concat("<p>Информация предоставлена сайтом <a href=\"http://www.calorizator.ru\">Calorizator.ru</a></p><br>");
        }

        if (activity.getString(R.string.linktofull).contains("wikivoyage") || activity.getString(R.string.linktofull).contains("wikivoyage")) {
            html = html.concat("<p>Source: <a href=\"http://www.wikivoyage.org\">www.wikivoyage.org</a></p><br>");
        }

        // The #tavtrn and #tavsp placeholders in stored text become the primary and secondary
        // theme colours.
        html = html.replaceAll("#tavtrn", getResourceText(activity.themeManager.primaryColor));
        html = html.replaceAll("#tavsp", getResourceText(activity.themeManager.secondaryColor));

        html = html.replaceAll("(\\%\\%IMAGESFOLDER\\%\\%\\\\)", "file://" + activity.app.dbPath + "/" + "images/");

        // The caption is only added when the article does not start with its own heading.
        String htmlhead = html;
        // Each pattern matches only at the very start of the text and only a heading with no '>'
        // inside; if any removal changed the text, addhead becomes false.
        htmlhead = htmlhead.replaceAll("^<h1>([^>]*?)</h1>", "");
        htmlhead = htmlhead.replaceAll("^<h2>([^>]*?)</h2>", "");
        htmlhead = htmlhead.replaceAll("^<h3>([^>]*?)</h3>", "");
        htmlhead = htmlhead.replaceAll("^<h4>([^>]*?)</h4>", "");
        htmlhead = htmlhead.replaceAll("^<H1>([^>]*?)</H1>", "");
        htmlhead = htmlhead.replaceAll("^<H2>([^>]*?)</H2>", "");
        htmlhead = htmlhead.replaceAll("^<H3>([^>]*?)</H3>", "");
        htmlhead = htmlhead.replaceAll("^<H4>([^>]*?)</H4>", "");

        boolean addhead = true;
        if (!htmlhead.equals(html)) {
            addhead = false;
        }

        // Wraps braced tags and numbered markers such as "1. ", "1.2. ", "1) " and "a) " in the
        // b1, b2 and b3 styles.
        html = html.replaceAll("(\\{[a-z]+\\})", "<b1>$1</b1>");
        // Example: "<p>1. one" becomes "<p><b1>1. </b1>one"; "1.2. " is left to the next rule,
        // because this one needs whitespace right after the first dot.
        html = html.replaceAll("([>]|^)([\\s]*)([0-9]+[\\.][\\s])", "$1$2<b1>$3</b1>");
        html = html.replaceAll("([>]|^)([\\s]*)([0-9]+[\\.][0-9]+[\\.][\\s])", "$1$2<b1>$3</b1>");
        html = html.replaceAll("([>]|^)([\\s]*)([0-9]+[\\)][\\s])", "$1$2<b2>$3</b2>");
        // Example: " a) " becomes " <b3>a)</b3> "; only a single lowercase letter directly after
        // whitespace, '>' or the start matches.
        html = html.replaceAll("([\\s]|[>]|^)([a-z])[\\)] ", "$1<b3>$2)</b3> ");

        // A styled run that reaches a </font> with no tag in between has that </font> replaced by
        // its own closing tag.
        html = html.replaceAll("<b1>([^\\<\\>]*)</font>", "<b1>$1</b1>");
        html = html.replaceAll("<b2>([^\\<\\>]*)</font>", "<b2>$1</b2>");
        html = html.replaceAll("<b3>([^\\<\\>]*)</font>", "<b3>$1</b3>");
        html = html.replaceAll("<b4>([^\\<\\>]*)</font>", "<b4>$1</b4>");

        // Word spans are added to the article body only, before the head and caption are attached,
        // so the style block and caption get none; reference builds never get them.
        if (activity.appSettings.contextWordSearch && (!activity.app.isReference)) {
            html = linkifyWords(html);
        }

        String direction = "";

        // Non-reference builds add a smaller coloured label after the caption: direction1locale
        // when parentId is 1, otherwise direction2locale.
        if (!application.isReference) {
            String directionText = "";
            if (parentId.equals(1)) {
                directionText = activity.getString(R.string.direction1locale);
            } else {
                directionText = activity.getString(R.string.direction2locale);
            }
            direction = "&nbsp;<span style=\"color:" + getResourceText(activity.themeManager.directionColor) + "; font-size: " + smFontSizeStr + "pt;\">(" + directionText + ")</span>";
        }

        String caseword = "";
        // Without its own leading heading, the article gets an h3 caption built from caseWord and
        // the direction label.
        if (addhead) {
            caseword = "<h3>".concat(caseWord).concat(direction).concat("</h3>");
        }

        // From API 15 on, the body gets the theme background colour; older versions get a
        // transparent background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            html = "<html>" + style + "<body bgcolor=\"" + background + "\">" + caseword + html + "</body></html>";
        } else {
            html = "<html>" + style + "<body bgcolor=\"transparent\" style=\"background-color:transparent;\">" + caseword + html + "</body></html>";
        }
    }
}
