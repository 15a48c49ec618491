/*
 * Read-only row model given to the list adapter, holding a news item's priority, description and
 * display date as plain strings.
 */
package com.garsavo.apps.rain.chennai;

public class CommonModel
{
    String date_updated ;
    String long_text ;
    String priority ;
    /**
     * Arguments come in the order priority, text, date, which differs from the field order above.
     */
    public CommonModel(String priority,String long_text,String date_updated)
    {
        this.date_updated = date_updated ;
        this.long_text = long_text ;
        this.priority =  priority ;
    }

    public String getDate_updated() {
        return date_updated;
    }

    public String getLong_text() {
        return long_text;
    }

    public String getPriority()
    {
        return priority ;
    }
}
