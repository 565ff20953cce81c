// Stand-in for the library MultiSelectDialog's MultiSelectModel (com.abdeveloper.library),
// written from the app's calls, not the library's source: one choice, an id and a name.
package com.abdeveloper.library;

public class MultiSelectModel {

    private final Integer id;
    private final String name;

    public MultiSelectModel(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
