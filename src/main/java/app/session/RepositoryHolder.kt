package app.session

import app.verification.VerificationRepository

class RepositoryHolder(val repository: VerificationRepository)
