/*
 * Exposes the constructor's implementation unchanged as repo, typed as the FixedMockTestRepository
 * interface.
 */
package mock.test

import app.mocktest.repository.FixedMockTestRepository
import app.mocktest.repository.FixedMockTestRepositoryImpl

class MockRepoWrapper(
    fixedMockTestRepo: FixedMockTestRepositoryImpl
) {
    val repo: FixedMockTestRepository = fixedMockTestRepo
}
