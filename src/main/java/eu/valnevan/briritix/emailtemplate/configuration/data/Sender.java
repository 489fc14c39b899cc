/*
 * Holds one sender entry as three plain strings: id, nl, fr.
 */
package eu.valnevan.briritix.emailtemplate.configuration.data;

import lombok.Data;

@Data
public class Sender {
    private String id;
    private String nl;
    private String fr;
}
