/*
 * Holds the document group list, which the unprefixed properties bean binds from the root key
 * documentGroups.
 */
package eu.valnevan.briritix.emailtemplate.configuration;

import eu.valnevan.briritix.emailtemplate.configuration.data.DocumentGroup;
import lombok.Data;

import java.util.List;

@Data
public class DocumentGroupProperties {
  private List<DocumentGroup> documentGroups;
}
