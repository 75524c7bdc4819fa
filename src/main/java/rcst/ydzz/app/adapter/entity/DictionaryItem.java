/*
 * Holds an id, a name and a remark. The constructor sets only id and name, so remark is null
 * unless the object was filled from JSON.
 */
package rcst.ydzz.app.adapter.entity;

/**
 * A dictionary entry from getdict: a qualification category, or a consultation phone (name is the
 * number, remark its label).
 */
public class DictionaryItem {

    private Integer id;
    private String name;
    private String remark;

    public DictionaryItem(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }
}
