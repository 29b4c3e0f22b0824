/*
 * Wraps one VerificationRepository in a holder with a read-only property.
 */
package app.session

import app.repo.VerificationRepository

class RepositoryHolder(val repository: VerificationRepository)
