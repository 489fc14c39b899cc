package eu.valnevan.briritix.emailtemplate.data;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One id and its description in the requested language.
 */
@Data
@AllArgsConstructor
public class Option {
    private String id;
    private String description;
}
