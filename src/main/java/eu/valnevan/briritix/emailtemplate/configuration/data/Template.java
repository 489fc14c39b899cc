/*
 * Holds one template entry as three strings: id, nl, fr.
 */
package eu.valnevan.briritix.emailtemplate.configuration.data;

import lombok.Data;

@Data
public class Template {
    public static final String BLANK="BLANK";
    private String id;
    private String nl;
    private String fr;
}
