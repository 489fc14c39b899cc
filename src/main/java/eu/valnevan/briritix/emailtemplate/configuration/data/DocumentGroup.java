/*
 * Describes one document group as three strings, id, nl and fr, each marked non-blank.
 */
package eu.valnevan.briritix.emailtemplate.configuration.data;

import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class DocumentGroup {
    @NotBlank
    private String id;
    @NotBlank
    private String nl;
    @NotBlank
    private String fr;
}
